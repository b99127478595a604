/*
 * Shows one flag image for each entry of RewardConfig.wordLists, arranged three to a row in grid.
 * Each flag carries its language code through K0 and shares buttonListener. One selectionMarker
 * image starts in the current language's cell and is handed to the released flag's g0 on each tap.
 * Releasing a coded flag stores clickedCode and closes the panel, as does a background tap.
 * onClosed then compares clickedCode with the selectedLanguageCode that show() captured, and loads
 * the language and runs onDone unless nothing changed.
 */
package com.rendanix.game.studio.cross.words.puzzle.screen.menu;

import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.utils.g0;

import com.rendanix.game.studio.cross.words.puzzle.h.RewardConfig;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.language.LanguageInfo;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.BasePanel;

import d.b.a.y.a.b_2;
import d.b.a.y.a.f_2;
import d.b.a.y.a.g_2;
import d.b.a.y.a.i_2;
import d.b.a.y.a.k.e_2;
import d.b.a.y.a.k.p;
import d.b.a.y.a.k.q;

import java.util.Map;

public class LanguageScreen extends BasePanel  {
    private q grid = new q();
    /**
     * Set by show() from Localization.currentLanguage and kept if that is null. While it is null,
     * onBack refuses and onClosed always loads clickedCode.
     */
    private String selectedLanguageCode;
    /**
     * Code of the last released flag. It stays null when the panel closes from the background,
     * which onClosed reads as "no change" once a language is selected.
     */
    String clickedCode;
    /**
     * Run after a new language is loaded; may be null.
     */
    private Runnable onDone;

    private e_2 selectionMarker;
    /**
     * Touch handling shared by every flag. Press passes 0.9f to the touched actor's T0, and
     * returning true lets k run on release, where T0 gets 1f back.
     */
    private g_2 buttonListener = new g_2() {
        @Override
        public boolean i(f_2 event, float x, float y, int pointer, int button) {
            event.d().T0(0.9f);
            return true;
        }

        @Override
        public void k(f_2 event, float x, float y, int pointer, int button) {
            b_2 actor = event.d();
            actor.T0(1f);
            selectionMarker.D0();
            // The marker's o().M is zeroed before the 0.2f action is added, so each tap's action
            // starts from zero rather than from whatever the last tap left.
            selectionMarker.o().M=0f;
            actor.g0().h1(selectionMarker);
            selectionMarker.O(d.b.a.y.a.j.a.h(0.2f));
            // Only actors with a K0 value react, and every flag gets its code. Input is set to
            // i_2.disabled before close and set back to i_2.enabled in onClosed.
            if (actor.d0() != null){
                clickedCode=actor.d0();
                k0().d0().Z0(i_2.disabled);
                close();
            }

            super.k(event, x, y, pointer, button);
        }
    };


    public LanguageScreen(float width, float height, GameScreen gameScreen, Runnable onDone) {
        super(width, height, gameScreen);
        this.onDone=onDone;
        // Example: a 1000 × 2000 panel gives group 800 × 1800; its J0 value is replaced later from
        // the grid.
        float w = width*0.8f;
        float h = height*0.9f;

        group.X0(w,h);
        m assets = gameScreen.game.assetManager.j(Assets.ATLAS_PATH, m.class);

        grid.J0(group.c0());
        grid.b1(group.m0());

        LanguageInfo currentLang = Localization.currentLanguage;
        String selectedCode = currentLang != null ? currentLang.code : null;
        selectionMarker=new e_2(Textures.TITLE);
        selectionMarker.q(Theme.COLOR_HIGHLIGHT);
        selectionMarker.k1(g0.none);


        int count = 0;
        // W1 runs after every third flag, so five languages give rows of 3 and 2.
        int columns = 3;

        for(Map.Entry<String,LanguageInfo> entry: RewardConfig.wordLists.entrySet()){
            String code = entry.getKey();
            m.b_2 region = assets.g(code);
            e_2 flagImage = new e_2(region);
            flagImage.k1(g0.none);
            flagImage.M0(1);
            flagImage.K0(code);
            flagImage.Q(buttonListener);
            p table = new p();

            table.E1(flagImage);

            // the marker is stacked on top of the current language's flag
            if (code.equals(selectedCode)){
                table.E1(selectionMarker);
            }
            count++;
            // Cells take the marker's m0 and c0 plus 5% of the screen width and 10% of the
            // marker's m0. The grid's extent therefore follows Textures.TITLE, not the flag
            // regions.
            grid.E1(table).p(selectionMarker.m0()).e(selectionMarker.c0()).k(d.b.a.g_2.b.getWidth()*0.05f).i(selectionMarker.m0()*0.1f);
            if (count % columns == 0) grid.W1();
        }

        grid.D1();
        // group's J0 comes from the grid measured after D1, plus 1.2 × SPACING_UNIT.b().
        group.J0(grid.c0()+ Textures.SPACING_UNIT.b()*1.2f);
        buildMessage();

        overlayImage.X0(group.m0(),group.c0());
        group.h1(grid);
        grid.d1(group.c0()*0.1f);
        // Half of group.m0() minus grid.m0(); e.g. 800 and 600 give 100.
        grid.c1((group.m0()-grid.m0())*0.5f);
        grid.A1(true);
        grid.M0(1);
        // With no language code yet there is nothing to localize with, so a fixed English prompt
        // is used.
        setMessage(Localization.getLanguageCode()==null?"Select a Language":  Localization.get("language"));
        buildBackground();
        background.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, b_2 actor) {
                k0().d0().Z0(i_2.disabled);
                close();
            }
        });
        // With no current language, the background gets a1(false), matching onBack's refusal while
        // selectedLanguageCode is null.
        if (Localization.currentLanguage==null)background.a1(false);
    }
    @Override
    protected void onClosed() {
        super.onClosed();
        k0().d0().Z0(i_2.enabled);
        D0();
        // Examples: selected "en" with clicked "en" or null returns here; selected "en" with
        // clicked "fr" loads "fr" and runs onDone; selected null always loads clickedCode.
        if (selectedLanguageCode!=null && (clickedCode==null || selectedLanguageCode.equals(clickedCode))) return; // language wasn't changed

        state.loadLanguage(clickedCode);
        if (onDone!=null) onDone.run();
    }
    @Override
    public void show() {
        super.show();
        LanguageInfo currentLang = Localization.currentLanguage;
        if (currentLang!=null && currentLang.code!=null){
            selectedLanguageCode=currentLang.code;
        }

    }

    @Override
    public boolean onBack(){
        if (selectedLanguageCode==null) return false;//we need to select a language
        return super.onBack();
    }

}
