/*
 * A TriplePlay screen that builds an options panel each time it is shown and tears it down when
 * hidden. Its Clear button calls back into the owning game to reset the scene.
 */
package me.priteza.One.core;

import playn.core.Font;
import playn.core.Game;
import playn.core.Platform;

import react.UnitSlot;

import tripleplay.game.ScreenStack;
import tripleplay.ui.Button;
import tripleplay.ui.Element;
import tripleplay.ui.Label;
import tripleplay.ui.Root;
import tripleplay.ui.SimpleStyles;
import tripleplay.ui.Style;
import tripleplay.ui.layout.TableLayout;
import tripleplay.ui.util.BoxPoint;

public class ButtonDemoScreen extends ScreenStack.UIScreen {

    One game;
    Platform plat;

    public ButtonDemoScreen(Platform plat, One game) {
        super(plat);
        this.plat = plat;
        this.game = game;

    }

    public static final Font TITLE_FONT = new Font("Helvetica", Font.Style.PLAIN, 24.0f);

    BoxPoint popUnder = new BoxPoint(0, 1, 0, 2);
    private Root root;

    @Override
    public void wasShown() {
        super.wasShown();

        // A one-column table layout stacks the title label above the button, each in its own row.
        root = iface.createRoot(new TableLayout(1), SimpleStyles.newSheet(plat.graphics()), layer);
        root.setSize(plat.graphics().viewSize.width()/4, plat.graphics().viewSize.height());
        // Placed after setSize, this leaves the root at the origin with a size of 150 by 200.
        root.setBounds(0, 0, 150, 200);
        root.add(new Label("Options").addStyles(Style.FONT.is(TITLE_FONT)));

        Button btn1 = new Button("Clear");
        root.add(btn1.onClick(new UnitSlot() {
            @Override
            public void onEmit() {
                // Fires on every click, so repeated clicks reset the scene repeatedly.
                game.resetScene();
            }
        }));

    }

    @Override
    public void wasHidden() {
        super.wasHidden();
        // Pairs with the root created in wasShown, so each show starts from a freshly built panel
        // rather than adding to an old one.
        iface.disposeRoot(root);
    }

    public Game game() {
        return game;
    }
}
