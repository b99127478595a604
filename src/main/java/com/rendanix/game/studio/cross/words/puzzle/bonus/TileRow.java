/*
 * Moves over a list of BoardCell tiles, flagging each tile it passes and drawing a particle trail.
 * startSlide stores the tiles and direction and runs a PageTurnAction, then slideAction, which
 * restarts at (0, homeY) and moves to (homeX, homeY). When that move ends, slideAction hands
 * state-2 tiles to owner.puzzleBoard, clears the tile list, re-places the particles, calls
 * Z0(enabled) on k0().d0() and then owner.onSlideFinished. In each W call, a passed tile in any
 * state other than 1, 2 or 4 goes through flagTile, which sets and saves a new state through
 * PuzzleStore.
 */
package com.rendanix.game.studio.cross.words.puzzle.bonus;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.math.l;
import com.badlogic.gdx.math.MathUtils;

import com.rendanix.game.studio.cross.words.puzzle.g.PageTurnAction;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.model.Direction;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.BoardCell;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.Particle;

import d.b.a.y.a.j.i_2;
import d.b.a.y.a.j.o;
import d.b.a.y.a.j.q;

/**
 * Slides across or down the board, flagging tiles it passes and handing those left in state 2
 * to the board as shown when the slide ends.
 */
public class TileRow extends d.b.a.y.a.b_2
{
    private GameScreen2                                    owner;
    private n                                                   bodyRegion;
    private n                                                   fragmentRegion;
    private Direction                                           direction;
    private com.badlogic.gdx.utils.a<Particle>                  fragments;
    private com.badlogic.gdx.utils.a<BoardCell>                  tiles;
    /**
     * Public and not set in this class. slideAction uses homeY as its restart height and homeX,
     * homeY as the end of its move, so both must be set before startSlide's sequence finishes.
     */
    public float                                                homeX;
    public float                                                homeY;
    /**
     * Created on the first collect and cleared on later ones, so the same object reaches
     * checkRevealedTiles on every slide.
     */
    private com.badlogic.gdx.utils.a<BoardCell>                  matchedTiles;
    /**
     * Runs after the page-turn path. It restarts from (0, homeY) and moves to (homeX, homeY)
     * over 1, then collects tiles.
     */
    private Runnable slideAction = new Runnable()
    {
        @Override
        public void run()
        {
            // S0(0) and the jump to (0, homeY) happen only once the page-turn sequence has ended,
            // before the second move starts.
            S0(0);
            Q0(0,homeY);

            i_2 slide = d.b.a.y.a.j.a.o(
                homeX, homeY,
                1, com.badlogic.gdx.math.e_2.j
            );
            o collectTiles = new o();
            collectTiles.i(new Runnable()
            {
                @Override
                public void run()
                {
                    //collect the swept tiles
                    collectMatched();
                    // tiles is the very list given to startSlide, so that list is emptied here
                    // too. With it empty, W skips the flag loop and the trail until a new slide.
                    tiles.clear();
                    for (Particle fragment : fragments)
                    {
                        // Each particle is put at fragmentX and fragmentY for the row's final
                        // position.
                        fragment.M(fragmentX(fragment));
                        fragment.N(fragmentY(fragment));
                    }
                    k0().d0().Z0(d.b.a.y.a.i_2.enabled);
                    owner.onSlideFinished();
                }
            });
            O(new q(slide,collectTiles));
        }
    };

    public TileRow(GameScreen2 owner)
    {
        this.owner = owner;
        fragments = new com.badlogic.gdx.utils.a<Particle>();
        bodyRegion = Textures.sliderRegion;
        X0(bodyRegion.c(),bodyRegion.b());
        M0(1);
        Z0(d.b.a.y.a.i_2.disabled);

        fragmentRegion = Textures.particleRegion;
    }

    /**
     * Both helpers subtract a term from the h0() angle scaled by the particle's own size and add
     * half the leftover size. fragmentX pairs n0() with m0() and x(); fragmentY pairs p0() with
     * c0() and q().
     */
    private float fragmentX(Particle fragment)
    {
        float offset = (m0()-fragment.x())*0.5f;
        return n0()-(com.badlogic.gdx.math.f_2.c(h0()*MathUtils.degreesToRadians)*fragment.x())+offset;
    }

        private float fragmentY(Particle fragment)
        {
            float offset = (c0()-fragment.q())*0.5f;
            //add offset for rotation
            return p0()-(com.badlogic.gdx.math.f_2.q(h0()*MathUtils.degreesToRadians)*fragment.q())+offset;
        }

    /**
     * The first and last index get state 2 and inner indices get 4, each only while the tile is
     * still 0; any other state returns without saving. With 5 tiles, indices 0 and 4 become 2 and
     * 1–3 become 4. A single tile takes the first branch.
     */
    private void flagTile(int index)
    {
        if (index == 0)
        {
            BoardCell tile = tiles.get(0);
            if (tile.cellData.getState() != 0) return;
            tile.cellData.setState(2);
            tile.refreshState();
            PuzzleStore.saveTileState
            (
                tile.cellData.getRow(),
                tile.cellData.getCol(),
                2
            );
        }
        else if (index == tiles.c-1)
        {
            BoardCell tile = tiles.get(tiles.c-1);
            if (tile.cellData.getState() != 0) return;
            tile.cellData.setState(2);
            tile.refreshState();
            PuzzleStore.saveTileState
            (
                tile.cellData.getRow(),
                tile.cellData.getCol(),
                2
            );
        }
        else
        {
            BoardCell tile = tiles.get(index);
            if (tile.cellData.getState() != 0) return;
            tile.cellData.setState(4);
            tile.refreshState();
            PuzzleStore.saveTileState
            (
                tile.cellData.getRow(),
                tile.cellData.getCol(),
                4
            );
        }
    }

    private void collectMatched()
    {
        if (matchedTiles == null) matchedTiles = new com.badlogic.gdx.utils.a<BoardCell>();
        else matchedTiles.clear();

        // Only state 2 is handed on, so inner tiles flagged 4 remain.
        for (BoardCell tile : tiles) if (tile.cellData.getState() == 2)
        {
            matchedTiles.c(tile);
        }
        // Only end tiles flagged 2, or tiles already in state 2, get here; inner tiles in state 4
        // stay out.
        owner.puzzleBoard.checkRevealedTiles(matchedTiles);
    }

    @Override
    public void W(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha)
    {
        super.W(batch, parentAlpha);

        d.b.a.v.b_2 color = o();
        batch.J(
            color.J,color.K,
            color.L,color.M*parentAlpha
        );
        // Drawn at the region's own c() and b() instead of the actor's m0 and c0, with h0() as the
        // angle.
        batch.v(
            bodyRegion,
            n0(),p0(),
            e0(),f0(),
            bodyRegion.c(),
            bodyRegion.b(),
            i0(),j0(),h0()
        );

        if (tiles != null && tiles.c>0)
        {
            for (int i=0; i<tiles.c; i++)
            {
                BoardCell tile = tiles.get(i);
                l pos = tile.getStageOrigin();
                float x = pos.e;
                float y = pos.f;

                // ACROSS needs n0() and p0() both beyond the tile origin's e and f; DOWN checks
                // p0() only. Since this runs every frame, the state checks keep a passed tile from
                // being flagged again.
                if (
                    (
                        direction == Direction.ACROSS &&
                        n0() > x &&
                        p0() > y
                    ) ||
                    (
                        direction == Direction.DOWN &&
                        p0() > y
                    )
                )
                {
                    //remove with special effects
                    int state = tile.cellData.getState();

                    // flagTile acts only on state 0. A tile in any other state outside 1, 2 and 4
                    // still gets spawnParticles, but its state stays as it is.
                    if (
                               state != 2
                            && state != 1
                            && state != 4
                    )
                    {
                        flagTile(i);
                        tile.spawnParticles();
                    }
                }
            }

            //spawn and update the trailing particles
            if (fragments.c < 30)
            {
                // One particle is added per frame while tiles are present, up to 30. fragments is
                // never cleared, so the trail carries over between slides.
                Particle leaf = new Particle(fragmentRegion);
                fragments.c(leaf);
            }
            for (int i=0; i<fragments.c; i++)
            {
                Particle fallingObject = fragments.get(i);
                float x = fragmentX(fallingObject);
                float y = fragmentY(fallingObject);

                //place at start position
                if (fallingObject.u() == 1f) fallingObject.H(x,y);

                d.b.a.v.b_2 shade = Theme.COLOR_PARTICLE;
                shade.M = color.M;
                fallingObject.F(shade);
                fallingObject.o(batch);
                // At 1/20 per frame a particle drops from 1 to about 0 in 20 frames, then returns
                // to 1 and is placed again at fragmentX, fragmentY.
                fallingObject.J(fallingObject.u()-1f/20f);
                if (fallingObject.u() <= 0) fallingObject.J(1f);
            }
        }

        batch.J(color.J,color.K,color.L,1f);
    }

    /**
     * tiles needs at least one cell because tiles.get(0) supplies the origin. The list is kept by
     * reference and emptied when the slide ends.
     */
    public void startSlide(com.badlogic.gdx.utils.a<BoardCell> tiles, Direction direction)
    {
        this.direction = direction;
        this.tiles = tiles;
        BoardCell view = tiles.get(0);
        l origin = view.getStageOrigin();

        // Runs for j(2f) with easing e_2.y, starting from the row's current n0(), p0().
        PageTurnAction seq = new PageTurnAction();
        seq.j(2f);
        seq.k(com.badlogic.gdx.math.e_2.y);
        seq.setStartPoint(n0(),p0());

        if (direction == Direction.ACROSS)
        {
            //center vertically
            float y = origin.f + (view.c0()-c0())*0.5f;
            //begin outside bounds
            float x = -view.m0();
            seq.setControlPoint1(x,y);
            seq.setControlPoint2(x, y);
            seq.setEndPoint(k0().e0()+m0(), y);

        }
        else
        {
            //center horizontally
            float x = origin.e + (view.m0()-m0())*0.5f;
            seq.setControlPoint1(x,p0());
            seq.setControlPoint2(x, p0());
            seq.setEndPoint(x, k0().c0() + c0());
        }

        // slideAction starts only after the page-turn ends, because both are placed in one q
        // sequence.
        o done = new o();
        done.i(slideAction);
        O(new q(seq,done));
    }
}
