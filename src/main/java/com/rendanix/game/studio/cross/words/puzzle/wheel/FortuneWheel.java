/*
 * Builds an eight-slot prize wheel from RewardConfig.rewards and spins it to a weighted random
 * prize. buildSegments gives each reward a label, icon and rim light placed by its slot angle. It
 * also records a landing angle per reward and repeats each index by its weight in weightedIndices.
 * start() runs scheduleSpin, which queues a short step and then spinToRandomSegment. That method
 * picks an index, stores the reward in prize and queues a long eased action followed by onReward.
 * Each W draw flips the rim lights every 0.5 and, near slot boundaries, queues a pointer kick and
 * a tap sound.
 */
package com.rendanix.game.studio.cross.words.puzzle.wheel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.rendanix.game.studio.cross.words.puzzle.g.Easings;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.h.RewardConfig;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;

import d.b.a.g_2;
import d.b.a.y.a.e_2;
import d.b.a.y.a.j.m;
import d.b.a.y.a.j.n;
import d.b.a.y.a.j.o;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.l.l;

import java.util.HashMap;
import java.util.Map;

public class FortuneWheel extends e_2 {

    /**
     * Assigned in spinToRandomSegment before the long spin is queued, so onReward can read it when
     * it runs; null until the first spin.
     */
    public WheelSegment prize;

    private d.b.a.y.a.k.e_2[] rimLights;
    /**
     * One entry per reward: 90 minus its slot angle. Index 3 gives 90 - 135 = -45, which becomes
     * the spin target's offset.
     */
    private Array<Integer> angles;
    /**
     * Each reward index repeated weight times. Weights 2 and 1 give [0, 0, 1], so a uniform pick
     * lands on reward 0 two times in three. A weight of zero or less is never picked.
     */
    private Array<Integer> weightedIndices;

    private e_2 wheelGroup;
    private d.b.a.y.a.k.e_2 pointer;

    /**
     * spinAction, kickOut and settle are created once and then reset and refilled in W, instead of
     * being allocated on every trigger.
     */
    private q spinAction;
    private n kickOut;
    private n settle;

    // blink effect
    private float toggleTimer;

    private final int segmentCount = 8; // Số ô trên vòng quay
    private Runnable onReward;

    public Map<RewardType, d.b.a.y.a.l.f_2> largeIcons;
    private Map<RewardType, d.b.a.y.a.l.f_2> smallIcons;

    private Assets assets;

    public FortuneWheel(Runnable onReward, Assets assets) {

        this.onReward = onReward;
        this.assets = assets;

        smallIcons = new HashMap<>();
        smallIcons.put(RewardType.COINS, new l(Textures.COINS_SMALL));
        smallIcons.put(RewardType.SINGLE_RANDOM_REVEAL, new l(Textures.SINGLE_REVEAL_SMALL));
        smallIcons.put(RewardType.FINGER_REVEAL, new l(Textures.FINGER_REVEAL_SMALL));
        smallIcons.put(RewardType.MULTI_RANDOM_REVEAL, new l(Textures.MULTI_REVEAL_SMALL));
        smallIcons.put(RewardType.ROCKET_REVEAL, new l(Textures.ROCKET_REVEAL_SMALL));

        largeIcons = new HashMap<>();
        largeIcons.put(RewardType.COINS, new l(Textures.COINS_LARGE));
        largeIcons.put(RewardType.SINGLE_RANDOM_REVEAL, new l(Textures.SINGLE_REVEAL_LARGE));
        largeIcons.put(RewardType.FINGER_REVEAL, new l(Textures.FINGER_REVEAL_LARGE));
        largeIcons.put(RewardType.MULTI_RANDOM_REVEAL, new l(Textures.MULTI_REVEAL_LARGE));
        largeIcons.put(RewardType.ROCKET_REVEAL, new l(Textures.ROCKET_REVEAL_LARGE));

        wheelGroup = new e_2();
        d.b.a.y.a.b_2 wheelImage = new d.b.a.y.a.k.e_2(Textures.WHEEL);
        wheelImage.M0(1);
        wheelGroup.h1(wheelImage);
        wheelGroup.X0(wheelImage.m0(), wheelImage.c0());
        wheelGroup.M0(1);
        h1(wheelGroup);
        X0(wheelGroup.m0(), wheelGroup.c0());
        M0(1);

        // Has segmentCount slots and addSegment stores at the reward index, so
        // RewardConfig.rewards may hold at most that many entries.
        rimLights = new d.b.a.y.a.k.e_2[segmentCount];
        buildSegments(new l(Textures.WHEEL_LIGHT));
        addPointer();

    }

    private void buildSegments(d.b.a.y.a.l.f_2 bgTr) {
        angles = new Array<>();
        weightedIndices = new Array<>();
        for (int i = 0; i < RewardConfig.rewards.length; i++) {
            addSegment(i, RewardConfig.rewards[i], bgTr);
            for (int j = 0; j < RewardConfig.rewards[i].weight; j++) {
                weightedIndices.add(i);
            }
        }
    }

    private void addSegment(int index, WheelSegment segment, d.b.a.y.a.l.f_2 bgTr) {
        final float angle = segmentAngle(index);

        // Prize label
        angles.add(90 - (int)angle);
        h_2.a style = new h_2.a(assets.get(Assets.FONT, BitmapFont.class),
                index % 2 == 0 ? Theme.COLOR_WHITE : Theme.COLOR_TEXT_PRIMARY);
        d.b.a.y.a.b_2 text = new h_2(segment.regionName, style);
        e_2 textGroup = new e_2();
        textGroup.h1(text);
        textGroup.X0(text.m0(), text.c0());
        textGroup.M0(1);
        textGroup.A1(true);
        textGroup.S0(angle - 90);

        // Position label along the segment's ray
        final float rX = wheelGroup.c0() * 0.5F, rY = wheelGroup.m0() * 0.5F;
        final float angle2 = angle * MathUtils.degreesToRadians;
        // Sine pairs with rX and cosine with rY, so angle 0 lies along the rY axis. The label sits
        // at 0.7 of that ray, the icon at 0.45 and the light at 0.935.
        final float rayX = MathUtils.sin(angle2) * rX, rayY = MathUtils.cos(angle2) * rY;
        float sX = rX + rayX * 0.7F - textGroup.c0() * 0.5F,
                sY = rY + rayY * 0.7F - textGroup.m0() * 0.5F;
        textGroup.Q0(sY, sX);
        wheelGroup.h1(textGroup);

        // Prize icon
        d.b.a.y.a.b_2 icon = new d.b.a.y.a.k.e_2(smallIcons.get(segment.type));
        icon.M0(1);
        sX = rX + rayX * 0.45F - icon.c0() * 0.5F;
        sY = rY + rayY * 0.45F - icon.m0() * 0.5F;
        icon.S0(angle);
        icon.Q0(sY, sX);
        wheelGroup.h1(icon);

        // Blinking light between segments
        d.b.a.y.a.k.e_2 light = new d.b.a.y.a.k.e_2(bgTr);
        light.q(Theme.COLOR_BLACK);
        // 360 / 16 is half of the 45-degree slot span, so each light sits 22.5 degrees before its
        // slot's angle, midway to the previous slot.
        float angle1 = (float) (angle - 360 / 16.0) * MathUtils.degreesToRadians;
        final float fingerX = MathUtils.sin(angle1) * rX, fingerY = MathUtils.cos(angle1) * rY;
        sX = rX + fingerX * 0.935F - light.c0() * 0.5F;
        sY = rY + fingerY * 0.935F - light.m0() * 0.5F;
        light.Q0(sY, sX);
        wheelGroup.h1(light);
        // even lights start on, odd ones off
        light.a1(index % 2 == 0);
        rimLights[index] = light;
    }

    private void addPointer() {
        pointer = new d.b.a.y.a.k.e_2(Textures.WHEEL_POINTER);
        pointer.L0(pointer.m0() * 0.5F, pointer.c0() * 0.70498F);
        pointer.d1(c0() - pointer.c0() * 0.35F);
        pointer.c1((m0() - pointer.m0()) * 0.5F);
        h1(pointer);
    }

    private void scheduleSpin() {
        // A 0.3 s turn back by 25° runs before the weighted spin starts.
        wheelGroup.S0(wheelGroup.h0() % 360);
        m pleaseWait = d.b.a.y.a.j.a.r(-25F, 0.3F);
        o call = new o();
        call.i(new Runnable() {
            @Override
            public void run() {
                spinToRandomSegment();
            }
        });
        wheelGroup.O(new q(pleaseWait, call));
    }

    private void spinToRandomSegment() {
        // MathUtils.random(int, int) includes both bounds, so every weighted entry can be drawn.
        final int index = MathUtils.random(0, weightedIndices.size - 1);
        final int itemIndex = weightedIndices.get(index);
        final float faction = angles.get(itemIndex);
        // 1800 is five full 360 turns. Reward 3 with angle entry -45 gives 1800 - 45 = 1755.
        final float toValue = 1800 + faction;
        prize = RewardConfig.rewards[itemIndex];

        // Duration is 1 plus a random 3 to 6, so the eased spin lasts between 4 and 7.
        n fastTran = d.b.a.y.a.j.a.u(toValue, 1 + MathUtils.random(3F, 6F),
                Easings.easeOutCubic);

        o call = new o();
        // Sequenced after fastTran, so onReward runs only once the spin action finishes.
        call.i(onReward);
        wheelGroup.O(new q(fastTran, call));
    }

    public void start() {
        scheduleSpin();
    }

    @Override
    public void W(Batch batch, float parentAlpha) {
        super.W(batch, parentAlpha);
        // Toggle light visibility
        if (rimLights.length == segmentCount) {
            // Accumulates g_2.b.e() per draw. Once past 0.5 it resets to 0 and inverts every
            // light, so the even-on, odd-off pattern alternates.
            if ((toggleTimer += g_2.b.e()) > 0.5F) {
                toggleTimer = 0;
                for (int i = 0; i < rimLights.length; i++)
                    rimLights[i].a1(!rimLights[i].u0());
            }
        }
        // Calc angle between item on wheel
        final int segmentSpan = 360 / segmentCount;
        // Kick the pointer when a segment boundary passes it
        if(pointer.h0() > -2.5F) {
            // Entered only while the pointer's h0 is above -2.5, so a kick toward -30 keeps new
            // kicks from stacking until it settles back.
            float rot = wheelGroup.h0();
            // With a 45 span this fires within 5 of 22.5 + k*45. For rot 67.5, |67.5 - 112.5| % 45
            // = 0 and it fires; for rot 90 the result is 22.5 and it does not.
            if (Math.abs(rot - segmentSpan * 2.5F) % segmentSpan <= 5) {
                pointer.S();
                if (kickOut == null) kickOut = new n();
                else kickOut.reset();
                // -45 * 2 / 3.0 = -30 over 0.1, then settle goes back to 0 over 0.05.
                kickOut.m(-segmentSpan * 2 / 3.0F);
                kickOut.j(0.1F);
                if (settle == null) settle = new n();
                else settle.reset();
                settle.m(0);
                settle.j(0.05F);
                if (spinAction == null) spinAction = new q();
                else spinAction.reset();
                spinAction.h(kickOut);
                spinAction.h(settle);
                pointer.O(spinAction);

                // The tap sound is reached only when StateHelper.isMuted is false, once per
                // triggered kick.
                if(!StateHelper.isMuted){
                    assets.get("sfx/spin_tap.mp3", d.b.a.s.b_2.class).r(
                            0.31F);
                }
            }
        }
    }

    /**
     * chuyển đổi index sang ngôn ngữ góc.
     */
    private float segmentAngle(int index) {
        // Casting to float before dividing keeps fractions: index 1 gives 1/8 * 360 = 45 rather
        // than 0.
        return (float) index / segmentCount * 360;
    }

}
