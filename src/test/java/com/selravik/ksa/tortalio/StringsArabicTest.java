/*
 * Reads every string element in the default and Arabic values folders into maps from name to
 * sorted format arguments, then compares the maps over the union of their names. A name missing on
 * one side maps to null there, so it differs from the other side's list and is reported with both.
 */
package com.selravik.ksa.tortalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The app offers Arabic (job 3): every string of values/ has its Arabic twin in values-ar/ with
 * the same format arguments, and values-ar/ holds no string that values/ lacks.
 */
public class StringsArabicTest {

    /**
     * Matches a printf-style specifier: optional position such as 1$, flags, width, precision,
     * then a conversion letter or %; "%1$s of %2$d" yields "%1$s" and "%2$d".
     */
    private static final Pattern ARGUMENT = Pattern.compile("%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?[a-zA-Z%]");

    /** Each string's name in the folder's files (the tests run from app/), to its format arguments, sorted. */
    private static Map<String, List<String>> arguments(String folder) throws Exception {
        Map<String, List<String>> arguments = new TreeMap<>();
        for (File file : new File("../src/main/res", folder).listFiles((directory, name) -> name.endsWith(".xml"))) {
            NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("string");
            for (int index = 0; index < strings.getLength(); index++) {
                Element string = (Element) strings.item(index);
                List<String> found = new ArrayList<>();
                Matcher matcher = ARGUMENT.matcher(string.getTextContent());
                while (matcher.find()) {
                    found.add(matcher.group());
                }
                // Sorting lets a translation put its arguments in another order and still match,
                // as long as the same specifiers appear.
                Collections.sort(found);
                // A name repeated across files keeps the list of whichever file was read last.
                arguments.put(string.getAttribute("name"), found);
            }
        }
        return arguments;
    }

    @Test
    public void everyStringHasItsArabicTwinWithTheSameArguments() throws Exception {
        Map<String, List<String>> english = arguments("values");
        Map<String, List<String>> arabic = arguments("values-ar");
        Set<String> names = new TreeSet<>(english.keySet());
        names.addAll(arabic.keySet());
        List<String> unmatched = new ArrayList<>();
        for (String name : names) {
            if (!Objects.equals(english.get(name), arabic.get(name))) {
                unmatched.add(name + ": " + english.get(name) + " / " + arabic.get(name));
            }
        }
        // An empty English map would make the comparison pass with nothing checked.
        assertFalse(english.isEmpty());
        assertEquals(List.of(), unmatched);
    }
}
