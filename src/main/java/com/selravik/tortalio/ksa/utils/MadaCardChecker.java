/*
 * Decides whether a card number belongs to the madaBinPrefixes list by comparing its first six
 * characters with fixed six-character strings. The list is filled once in the static initializer,
 * before any call to isMadaCard can run, and nothing changes it afterwards. The match is an exact
 * string comparison on the raw input: characters are not checked to be digits, and a number typed
 * with a space or dash inside its first six characters will not match. The lookup is a linear scan
 * of an ArrayList, which is cheap at this size.
 */
package com.selravik.tortalio.ksa.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MadaCardChecker {
    /**
     * Each entry must be exactly six characters, because isMadaCard only ever compares
     * six-character substrings; a longer or shorter entry could never match.
     */
    private static final List<String> madaBinPrefixes = new ArrayList<String>();

    static {
        madaBinPrefixes.add("588845");
        madaBinPrefixes.add("440647");
        madaBinPrefixes.add("440795");
        madaBinPrefixes.add("446404");
        madaBinPrefixes.add("457865");
        madaBinPrefixes.add("968208");
        madaBinPrefixes.add("588846");
        madaBinPrefixes.add("493428");
        madaBinPrefixes.add("539931");
        madaBinPrefixes.add("558848");
        madaBinPrefixes.add("557606");
        madaBinPrefixes.add("968210");
        madaBinPrefixes.add("636120");
        madaBinPrefixes.add("417633");
        madaBinPrefixes.add("468540");
        madaBinPrefixes.add("468541");
        madaBinPrefixes.add("468542");
        madaBinPrefixes.add("468543");
        madaBinPrefixes.add("968201");
        madaBinPrefixes.add("446393");
        madaBinPrefixes.add("409201");
        madaBinPrefixes.add("458456");
        madaBinPrefixes.add("484783");
        madaBinPrefixes.add("968205");
        madaBinPrefixes.add("462220");
        madaBinPrefixes.add("455708");
        madaBinPrefixes.add("588848");
        madaBinPrefixes.add("455036");
        madaBinPrefixes.add("968203");
        madaBinPrefixes.add("486094");
        madaBinPrefixes.add("486095");
        madaBinPrefixes.add("486096");
        madaBinPrefixes.add("504300");
        madaBinPrefixes.add("440533");
        madaBinPrefixes.add("489318");
        madaBinPrefixes.add("489319");
        madaBinPrefixes.add("445564");
        madaBinPrefixes.add("968211");
        madaBinPrefixes.add("401757");
        madaBinPrefixes.add("410685");
        madaBinPrefixes.add("432328");
        madaBinPrefixes.add("428671");
        madaBinPrefixes.add("428672");
        madaBinPrefixes.add("428673");
        madaBinPrefixes.add("968206");
        madaBinPrefixes.add("446672");
        madaBinPrefixes.add("543357");
        madaBinPrefixes.add("434107");
        madaBinPrefixes.add("407197");
        madaBinPrefixes.add("407395");
        madaBinPrefixes.add("431361");
        madaBinPrefixes.add("604906");
        madaBinPrefixes.add("521076");
        madaBinPrefixes.add("588850");
        madaBinPrefixes.add("968202");
        madaBinPrefixes.add("529415");
        madaBinPrefixes.add("535825");
        madaBinPrefixes.add("543085");
        madaBinPrefixes.add("524130");
        madaBinPrefixes.add("554180");
        madaBinPrefixes.add("549760");
        madaBinPrefixes.add("588849");
        madaBinPrefixes.add("968209");
        madaBinPrefixes.add("524514");
        madaBinPrefixes.add("529741");
        madaBinPrefixes.add("537767");
        madaBinPrefixes.add("535989");
        madaBinPrefixes.add("536023");
        madaBinPrefixes.add("513213");
        madaBinPrefixes.add("520058");
        madaBinPrefixes.add("585265");
        madaBinPrefixes.add("588983");
        madaBinPrefixes.add("588982");
        madaBinPrefixes.add("589005");
        madaBinPrefixes.add("508160");
        madaBinPrefixes.add("531095");
        madaBinPrefixes.add("530906");
        madaBinPrefixes.add("532013");
        madaBinPrefixes.add("605141");
        madaBinPrefixes.add("968204");
        madaBinPrefixes.add("422817");
        madaBinPrefixes.add("422818");
        madaBinPrefixes.add("422819");
        madaBinPrefixes.add("428331");
        madaBinPrefixes.add("483010");
        madaBinPrefixes.add("483011");
        madaBinPrefixes.add("483012");
        madaBinPrefixes.add("589206");
        madaBinPrefixes.add("968207");
        madaBinPrefixes.add("419593");
        madaBinPrefixes.add("439954");
        madaBinPrefixes.add("530060");
        madaBinPrefixes.add("531196");

    }

    /**
     * Null, empty or fewer than six characters returns false. Example: "4406471234567890" gives
     * "440647", which is in the list, so it returns true; "44064" is too short and returns false
     * without any lookup.
     */
    public static boolean isMadaCard(String creditCardNumber) {

        if (!TextUtils.isEmpty(creditCardNumber) && creditCardNumber.length() > 5) {
            return madaBinPrefixes.contains(creditCardNumber.substring(0, 6));
        }

        return false;
    }


}
