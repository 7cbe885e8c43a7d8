/*
 * Indexes items by their point inside a fixed root rectangle and answers rectangle searches. Each
 * node keeps a flat list until it holds more than 50 items while shallower than depth 40, then
 * splits into four quadrants and pushes its items down; after that, only leaves hold items. add
 * ignores points outside the root bounds, insert routes each point by comparing it with the node's
 * center, and search visits only nodes whose bounds intersect the query.
 */
package spatial;

import geometry.Point;
import geometry.Rect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QuadTree<T extends QuadTree.QuadTreeItem> {

    public interface QuadTreeItem {
        Point getPoint();
    }

    /**
     * The depth cap ends splitting when many items share one point, since repeated splits could
     * never separate them.
     */
    private static final int MAX_QUAD_TREE_DEPTH = 40;
    private static final int MAX_NUM_NODES = 50;

    /**
     * Null while this node is a leaf; after subdivide it holds four children: 0 low-x/low-y, 1
     * high-x/low-y, 2 low-x/high-y, 3 high-x/high-y.
     */
    private List<QuadTree<T>> children = null;
    private List<T> items;
    private final Rect bounds;
    private final int depth;

    public QuadTree(double minX, double maxX, double minY, double maxY) {
        this(new Rect(minX, maxX, minY, maxY));
    }

    public QuadTree(Rect bounds) {
        this(bounds, 0);
    }

    private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        this(new Rect(minX, maxX, minY, maxY), depth);
    }

    private QuadTree(Rect bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    private void insert(double x, double y, T item) {
        if (children != null) {
            // A point exactly on a center line goes to the higher side; with the center at (5,5),
            // the point (5,2) goes to child 1 and (2,5) goes to child 2.
            if (y < bounds.centerY) {
                if (x < bounds.centerX) {
                    children.get(0).insert(x, y, item);
                } else {
                    children.get(1).insert(x, y, item);
                }
            } else {
                if (x < bounds.centerX) {
                    children.get(2).insert(x, y, item);
                } else {
                    children.get(3).insert(x, y, item);
                }
            }
        } else {
            if (items == null) {
                items = new ArrayList<>();
            }

            items.add(item);

            // The node splits when its 51st item arrives unless it is already at depth 40; at that
            // depth the list grows without limit.
            if (items.size() > MAX_NUM_NODES && depth < MAX_QUAD_TREE_DEPTH) {
                subdivide();
            }
        }
    }

    private void query(Rect queryBounds, Collection<T> result) {
        // Prunes every subtree whose bounds miss the query.
        if (!bounds.intersects(queryBounds)) {
            return;
        }

        if (children != null) {
            for (QuadTree<T> child : children) {
                child.query(queryBounds, result);
            }
        } else if (items != null) {
            // Check for if all children are within the query bounds instead of checking each item.
            if (queryBounds.contains(bounds)) {
                result.addAll(items);
            } else {
                // With only partial overlap, each item's point is tested on its own.
                for (T item : items) {
                    if (queryBounds.contains(item.getPoint())) {
                        result.add(item);
                    }
                }
            }
        }
    }

    private void subdivide() {
        children = new ArrayList<>(4);
        children.add(new QuadTree<>(bounds.minX, bounds.centerX, bounds.minY, bounds.centerY, depth + 1));
        children.add(new QuadTree<>(bounds.centerX, bounds.maxX, bounds.minY, bounds.centerY, depth + 1));
        children.add(new QuadTree<>(bounds.minX, bounds.centerX, bounds.centerY, bounds.maxY, depth + 1));
        children.add(new QuadTree<>(bounds.centerX, bounds.maxX, bounds.centerY, bounds.maxY, depth + 1));

        // move the items out of the parent node and add them to the child nodes
        List<T> items = this.items;
        // Nulling the field leaves items held only by leaves; the local reference keeps the list
        // available for re-insertion.
        this.items = null;

        for (T item : items) {
            // Children exist now, so each item goes to its quadrant, and a child that overflows
            // can subdivide in turn.
            insert(item.getPoint().x, item.getPoint().y, item);
        }
    }

    public void add(T item) {
        Point point = item.getPoint();

        // Points outside the root bounds are dropped without notice, so searches never return
        // them.
        if (bounds.contains(point.x, point.y)) {
            insert(point.x, point.y, item);
        }
    }

    public void clear() {
        // Drops the child nodes and empties this node's item list.
        children = null;
        // The root becomes an empty leaf with its original bounds and can be filled again.
        if (items != null) {
            items.clear();
        }
    }

    public Collection<T> search(Rect queryBounds) {
        // A fresh list for each call; items appear in traversal order, children 0 to 3
        // depth-first.
        Collection<T> result = new ArrayList<>();
        query(queryBounds, result);
        return result;
    }

}
