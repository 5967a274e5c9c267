/*
 * Adds spacing around the items of a RecyclerView laid out by a GridLayoutManager or
 * StaggeredGridLayoutManager, and paints that spacing in one fill colour. getItemOffsets reserves
 * horizontal space split evenly across columns and a gap under every row but the last. onDraw
 * calls drawDividers to fill a bar below and a bar to the right of each visible child. Both paths
 * ask getSpanCount for the column count and isLastRow, fed the adapter's item count, for where the
 * row gap stops.
 */
package com.teldario.common.base.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;

    /**
     * Horizontal gap between adjacent columns; also the width of the bar drawn to the right of
     * each child.
     */
    private int spacing;

    /**
     * Gap left below each row except the last, and the height of the bar drawn below each child.
     */
    private int verticalSpacing;

    /**
     * Transparent paint, so the gaps are reserved but drawn invisibly; one value serves both gaps.
     */
    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
        this.verticalSpacing = spacing;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.TRANSPARENT);
        dividerPaint.setStyle(Paint.Style.FILL);
    }
    public GridItemDecoration(int spacing, @ColorInt int color) {
        this.spacing = spacing;
        this.verticalSpacing = spacing;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }
    /**
     * Lets the row gap differ from the column gap.
     */
    public GridItemDecoration(int spacing, int verticalSpacing, @ColorInt int color) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Layout position sets the column, which assumes each item takes exactly one span.
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        // getSpanCount gives -1 for other layout managers, and the adapter must be set because its
        // item count is read next.
        int spanCount = getSpanCount(parent);
        //最后一行
        boolean isLastRow = isLastRow(parent, position, spanCount, parent.getAdapter().getItemCount());
        int column = position % spanCount;
        // Every item gets totalCol of horizontal offset in all, so cells keep equal width, split
        // so one column's right plus the next column's left equals spacing. E.g. spanCount 3,
        // spacing 30: totalCol 20; column 0 gets 0/20, column 1 gets 10/10, column 2 gets 20/0,
        // giving 30-pixel gaps and none at the outer edges.
        int totalCol = (spanCount - 1) * spacing / spanCount;
        int top = 0;
        int left = column * (spacing - totalCol);
        int right = totalCol - left;
        // Only the bottom takes row spacing, and the last row gets none so the grid ends flush.
        int bottom = isLastRow ? 0 : verticalSpacing;
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }

    private void drawDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            //列数
            int spanCount = getSpanCount(parent);
            //最后一行
            boolean isLastRow = isLastRow(parent, parent.getChildAdapterPosition(view), spanCount,
                    parent.getAdapter().getItemCount());
            // The last-row test uses the adapter position and item count, as getItemOffsets does.
            int left = view.getLeft();
            int right = view.getRight();
            // Bottom bar spans the child's width starting just below its bottom margin; on the
            // last row it collapses to zero height.
            int top = view.getBottom() + layoutParams.bottomMargin;
            int bottom = top + verticalSpacing;
            if (isLastRow) {
                bottom = top;
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
            //画竖间距
            top = view.getTop();
            // Right bar runs from the child's top down through the row gap so it meets the same
            // cell's bottom bar; on the last row it stops at the child's bottom.
            bottom = view.getBottom() + verticalSpacing;
            // 本次添加的区域矩形
            left = view.getRight() + layoutParams.rightMargin;
            right = left + spacing;
            if (isLastRow) {
                bottom = view.getBottom();
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }


        }
    }


    /**
     * Grid and vertical staggered layouts treat every spanCount-th position as the last column;
     * horizontal staggered layouts treat positions past the last full group of spanCount as the
     * last column, e.g. 7 items and 3 spans give position 6.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            if ((pos + 1) % spanCount == 0) {
                // 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {

                if ((pos + 1) % spanCount == 0) {
                    // 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount) {
                    // 如果是最后一列，则不需要绘制右边
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((childCount % spanCount) == 0) {
                // Compares the item's 1-based row with the row count, which is childCount /
                // spanCount rounded up. E.g. 7 items, 3 spans: 3 rows, so position 6 is last while
                // position 5 sits in row 2.
                return (childCount / spanCount) == pos / spanCount + 1;
            } else {
                return (childCount / spanCount) + 1 == pos / spanCount + 1;
            }

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered grids count the trailing childCount % spanCount items as the
                // last row, or the last spanCount items when the count divides evenly.
                childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
                if (pos >= childCount)
                    // 如果是最后一行，则不需要绘制底部
                    return true;
            } else {

                // In horizontal staggered grids every spanCount-th position counts as ending the
                // last row.
                if ((pos + 1) % spanCount == 0) {
                    // 如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Grid layouts count positions below spanCount as the first row; the staggered branches reuse
     * the trailing-remainder and every-spanCount-th tests.
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount,
                               int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return pos / spanCount + 1 == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            } else {

                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns -1 when the layout manager is neither grid type, in which case isLastRow also
     * returns false.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }
}
