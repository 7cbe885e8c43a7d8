/*
 * Walks every XML file in each layout folder of the app's resources and, for each ConstraintLayout
 * element, checks its direct element children, skipping helper tags. Any child lacking a
 * horizontal or a vertical constraint is recorded with its folder, file, tag and id. The test
 * fails unless at least one layout was read and nothing was recorded, so the offenders show in the
 * failure message.
 */
package com.selravik.ksa.tortalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Screens lay out their views apart: each child of a ConstraintLayout in the layouts is held
 * horizontally and vertically (a child with no constraint sits at the layout's top-left corner, on
 * top of the others there).
 */
public class LayoutConstraintsTest {

    private static final String AUTO = "http://schemas.android.com/apk/res-auto";

    /**
     * Any one of these fixes a child horizontally; a circle constraint places it both ways, so it
     * is in both lists.
     */
    private static final String[] HORIZONTAL = {"layout_constraintStart_toStartOf", "layout_constraintStart_toEndOf",
            "layout_constraintEnd_toEndOf", "layout_constraintEnd_toStartOf", "layout_constraintLeft_toLeftOf",
            "layout_constraintLeft_toRightOf", "layout_constraintRight_toRightOf", "layout_constraintRight_toLeftOf",
            "layout_constraintCircle"};

    private static final String[] VERTICAL = {"layout_constraintTop_toTopOf", "layout_constraintTop_toBottomOf",
            "layout_constraintBottom_toBottomOf", "layout_constraintBottom_toTopOf", "layout_constraintBaseline_toBaselineOf",
            "layout_constraintBaseline_toTopOf", "layout_constraintBaseline_toBottomOf", "layout_constraintCircle"};

    private static boolean holds(Element child, String[] constraints) {
        for (String constraint : constraints) {
            if (child.hasAttributeNS(AUTO, constraint)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void everyChildOfAConstraintLayoutIsConstrainedBothWays() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness the app: attributes carry no namespace URI and holds would
        // find none of them.
        factory.setNamespaceAware(true);
        List<String> unplaced = new ArrayList<>();
        int layouts = 0;
        // The path is relative to a working directory one level below the project; folders such as
        // layout-land count too, since only the name's start is checked.
        for (File folder : new File("../src/main/res").listFiles((directory, name) -> name.startsWith("layout"))) {
            for (File file : folder.listFiles((directory, name) -> name.endsWith(".xml"))) {
                layouts++;
                NodeList all = factory.newDocumentBuilder().parse(file).getElementsByTagName("*");
                for (int index = 0; index < all.getLength(); index++) {
                    if (!((Element) all.item(index)).getTagName().endsWith("ConstraintLayout")) {
                        continue;
                    }
                    // Only direct children are checked; deeper views are placed by their own
                    // parents.
                    for (Node node = all.item(index).getFirstChild(); node != null; node = node.getNextSibling()) {
                        if (!(node instanceof Element)) {
                            continue;
                        }
                        Element child = (Element) node;
                        String tag = child.getTagName();
                        if (tag.endsWith("Guideline") || tag.endsWith("Barrier") || tag.endsWith("Group")
                                || tag.equals("tag") || tag.equals("requestFocus")) {
                            continue; // helpers and markers, not views that take a place
                        }
                        // Example: a TextView with only layout_constraintTop_toTopOf passes the
                        // vertical check, fails the horizontal one and is recorded with its
                        // android:id, or an empty id if it has none.
                        if (!holds(child, HORIZONTAL) || !holds(child, VERTICAL)) {
                            unplaced.add(folder.getName() + "/" + file.getName() + ": " + tag + " "
                                    + child.getAttributeNS("http://schemas.android.com/apk/res/android", "id"));
                        }
                    }
                }
            }
        }
        // Reading no layouts, as from a wrong working directory, would otherwise pass with an
        // empty list.
        assertFalse(layouts == 0);
        assertEquals(List.of(), unplaced);
    }
}
