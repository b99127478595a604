/*
 * Game entry point shared by every platform: the launcher sets the public service fields, then the
 * framework calls create, which builds the asset manager before opening the loading screen that
 * receives this game.
 */
package com.rendanix.game.studio.cross.words.puzzle;

import com.rendanix.game.studio.cross.words.puzzle.levelclear.graph.NodeFactory;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.screens.LoadingScreen;
import com.rendanix.game.studio.cross.words.puzzle.services.AdManager;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ItemView;
import com.rendanix.game.studio.cross.words.puzzle.util.BackHandler;

/**
 * The libGDX game. The launcher fills the platform fields before the app starts; adManager,
 * billing and platform may stay null.
 */
public class GameApp extends com.badlogic.gdx.Game {

    /**
     * Actions the shared game code cannot perform itself; the Android launcher implements both by
     * starting an activity.
     */
    public interface Platform {
        void rateApp();

        void openContactEmail();
    }

    public Assets assetManager;
    public AdManager adManager;
    public ItemView billing;
    public Platform platform;
    public BackHandler backHandler;
    public String version;
    public NodeFactory calendar;

    @Override
    public void create() {
        // Built here before the loading screen is made, so that screen finds it already set.
        assetManager = new Assets();
        setScreen(new LoadingScreen(this));
    }
}
