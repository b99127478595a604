/*
 * Holds one static libGDX Pool per reusable type, all built by the same factory, which creates
 * instances reflectively through the public no-argument constructor. Objects come from obtain and
 * go back with free, which calls reset on Poolable types such as Word.
 */
package com.rendanix.game.studio.cross.words.puzzle.pools;

import com.badlogic.gdx.utils.Pool;
import com.rendanix.game.studio.cross.words.puzzle.letters.LetterTile;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.result.BonusEffect;
import com.rendanix.game.studio.cross.words.puzzle.model.Tile;
import com.rendanix.game.studio.cross.words.puzzle.model.Word;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.BoardCell;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.SparkParticle;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.WordBanner;

/**
 * Shared pools; each makes new objects with the no-argument constructor.
 */
public class ObjectPools {

    /**
     * Pools are created when the class is first used, but a type without a public no-argument
     * constructor fails only when obtain first needs a new object.
     */
    public static final Pool<SparkParticle> sparkPool = pool(SparkParticle.class);
    public static final Pool<BoardCell> boardCells = pool(BoardCell.class);
    public static final Pool<Tile> tiles = pool(Tile.class);
    public static final Pool<Word> words = pool(Word.class);
    public static final Pool<WordBanner> wordBanners = pool(WordBanner.class);
    public static final Pool<LetterTile> letterTiles = pool(LetterTile.class);
    /**
     * Two different LetterTile classes share this simple name, so this one is written out in full.
     */
    public static final Pool<com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.LetterTile> tilePool =
            pool(com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.LetterTile.class);
    public static final Pool<BonusEffect> bonusEffectPool = pool(BonusEffect.class);

    private static <T> Pool<T> pool(final Class<T> type) {
        return new Pool<T>() {
            @Override
            protected T newObject() {
                try {
                    return type.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // Wrapped unchecked because newObject cannot throw checked exceptions.
                    throw new RuntimeException(e);
                }
            }
        };
    }
}
