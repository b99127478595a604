// Stand-in for libGDX's Table (scene2d.ui, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.k;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import d.b.a.y.a.l.f_2;
import java.util.ArrayList;

/**
 * Cells in rows; each column is as wide as its widest cell and each row as high as its highest, plus pads and the
 * spaces between cells. Lays out when packed and before drawing. Extra room goes to fill cells, else the content
 * is placed by the table's alignment.
 */
public class q extends d.b.a.y.a.e_2 {
    private final ArrayList<Cell> cells = new ArrayList<>();
    private final ArrayList<ArrayList<Cell>> rows = new ArrayList<>();
    private int align = 1;
    private float[] colW, rowH, colGap, rowGap;
    private float contentW, contentH;

    /** Tables (and so buttons) draw without their own transform unless A1(true), as in libGDX. */
    public q() { A1(false); }

    /** add */
    public Cell E1(Actor actor) {
        Cell c = new Cell(actor);
        cells.add(c);
        h1(actor);
        return c;
    }

    /** row */
    public void W1() {
        if (!cells.isEmpty()) cells.get(cells.size() - 1).endRow = true;
    }

    /** align */
    public void G1(int align) { this.align = align; }

    /** pack; twice, so wrapping labels are measured at the width their cells give them */
    public void D1() {
        for (int i = 0; i < 2; i++) {
            X0(getPrefWidth(), getPrefHeight());
            layout();
        }
    }

    /** The drawable drawn behind the cells; buttons have one. */
    protected f_2 bgDrawable() { return null; }

    private static float w(Cell c) { return c.width >= 0 ? c.width : c.actor.getPrefWidth(); }
    private static float h(Cell c) { return c.height >= 0 ? c.height : c.actor.getPrefHeight(); }

    private void measure() {
        rows.clear();
        ArrayList<Cell> row = null;
        int cols = 0;
        for (Cell c : cells) {
            if (row == null) rows.add(row = new ArrayList<>());
            row.add(c);
            cols = Math.max(cols, row.size());
            if (c.endRow) row = null;
        }
        colW = new float[cols];
        colGap = new float[cols];
        rowH = new float[rows.size()];
        rowGap = new float[rows.size()];
        for (int r = 0; r < rows.size(); r++)
            for (int i = 0; i < rows.get(r).size(); i++) {
                Cell c = rows.get(r).get(i);
                colW[i] = Math.max(colW[i], w(c) + 2 * c.pad);
                rowH[r] = Math.max(rowH[r], h(c) + 2 * c.pad);
                colGap[i] = Math.max(colGap[i], c.space);
                rowGap[r] = Math.max(rowGap[r], c.space);
            }
        contentW = total(colW, colGap);
        contentH = total(rowH, rowGap);
    }

    /** The sizes plus, between neighbours, the larger of their spaces (kept in gaps[i] for the gap after i). */
    private static float total(float[] sizes, float[] gaps) {
        float t = 0;
        for (int i = 0; i < sizes.length; i++) {
            t += sizes[i];
            gaps[i] = i + 1 < sizes.length ? Math.max(gaps[i], gaps[i + 1]) : 0;
            t += gaps[i];
        }
        return t;
    }

    public float getPrefWidth() {
        measure();
        f_2 bg = bgDrawable();
        return bg == null ? contentW : Math.max(contentW, bg.c());
    }

    public float getPrefHeight() {
        measure();
        f_2 bg = bgDrawable();
        return bg == null ? contentH : Math.max(contentH, bg.g());
    }

    private void layout() {
        measure();
        float extraW = m0() - contentW, extraH = c0() - contentH;
        boolean[] fillCol = new boolean[colW.length], fillRow = new boolean[rowH.length];
        int fc = 0, fr = 0;
        for (int r = 0; r < rows.size(); r++)
            for (int i = 0; i < rows.get(r).size(); i++)
                if (rows.get(r).get(i).fill) {
                    if (!fillCol[i]) fc++;
                    if (!fillRow[r]) fr++;
                    fillCol[i] = fillRow[r] = true;
                }
        for (int i = 0; i < colW.length; i++) if (fillCol[i]) colW[i] += extraW / fc;
        for (int r = 0; r < rowH.length; r++) if (fillRow[r]) rowH[r] += extraH / fr;
        if (fc > 0) extraW = 0;
        if (fr > 0) extraH = 0;
        float x0 = (align & 8) != 0 ? 0 : (align & 16) != 0 ? extraW : extraW / 2;
        float y = c0() - ((align & 2) != 0 ? 0 : (align & 4) != 0 ? extraH : extraH / 2);
        for (int r = 0; r < rows.size(); r++) {
            float x = x0;
            for (int i = 0; i < rows.get(r).size(); i++) {
                Cell c = rows.get(r).get(i);
                float iw = colW[i] - 2 * c.pad, ih = rowH[r] - 2 * c.pad, aw = c.fill ? iw : w(c), ah = c.fill ? ih : h(c);
                c.actor.X0(aw, ah);
                c.actor.Q0(x + c.pad + (c.left ? 0 : (iw - aw) / 2), y - rowH[r] + c.pad + (ih - ah) / 2);
                x += colW[i] + colGap[i];
            }
            y -= rowH[r] + rowGap[r];
        }
    }

    @Override
    public void W(Batch batch, float parentAlpha) {
        layout();
        super.W(batch, parentAlpha);
    }

    @Override
    protected void drawBackground(Batch batch, float parentAlpha, float x, float y) {
        f_2 bg = bgDrawable();
        if (bg == null) return;
        d.b.a.v.b_2 c = o();
        c.s();
        batch.setColor(c.J, c.K, c.L, c.M * parentAlpha);
        bg.draw(batch, x, y, m0(), c0());
    }
}
