/*
 * Stand-in for the game's C++ side on the Cocos2d-x engine, which is not here: the Shadow classes
 * beside this one are Robolectric shadows of the Java side's native methods (registered in
 * src/test/resources/robolectric.properties). Each call is recorded with its arguments, in order,
 * in calls, and printed.
 */
package game;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NativeCalls {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    static void record(String method, Object... args) {
        String list = Arrays.deepToString(args);
        String call = method + "(" + list.substring(1, list.length() - 1) + ")";
        System.out.println("native " + call);
        calls.add(call);
    }
}
