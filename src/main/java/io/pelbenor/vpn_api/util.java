/*
 * Static helpers of the SDK: URL query encoding, device and OS strings, dotted version comparison,
 * and logging under the single "vpn_api" tag.
 */
package io.pelbenor.vpn_api;

import android.os.Build;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class util
{
    static final String TAG = "vpn_api";

    /** "key=value", both URL-encoded. */
    public static String str2query(String key, String val)
    {
        // A null value encodes as an empty one, and URLEncoder turns a space into "+". UTF-8 is
        // always supported, so the catch is not expected to run.
        try { return URLEncoder.encode(key, "UTF-8")+"="+URLEncoder.encode(val==null ? "" : val, "UTF-8"); }
        catch (UnsupportedEncodingException e) { throw new RuntimeException(e); }
    }

    public static String get_os_ver()
    { return Build.VERSION.RELEASE; }

    public static String get_device()
    { return Build.MANUFACTURER+" "+Build.MODEL; }

    /** Compares dotted versions part by part as numbers: <0, 0 or >0; a missing part is 0. */
    public static int version_cmp(String a, String b)
    {
        // For example, "1.10" against "1.9" compares 10 with 9 and is positive, and "1.2" equals
        // "1.2.0".
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i<Math.max(pa.length, pb.length); i++)
        {
            int d = Integer.compare(ver_part(pa, i), ver_part(pb, i));
            if (d!=0)
                return d;
        }
        return 0;
    }

    private static int ver_part(String[] parts, int i)
    {
        // A part that is not a number, such as "beta", counts as 0; surrounding spaces are trimmed
        // first.
        try { return i<parts.length ? Integer.parseInt(parts[i].trim()) : 0; }
        catch (NumberFormatException e) { return 0; }
    }

    /** Logs msg under module; levels 0 to 3 are errors, higher ones debug. */
    public static void _zerr(String module, int level, String msg)
    {
        if (level<=3)
            Log.e(TAG, module+": "+msg);
        else
            Log.d(TAG, module+": "+msg);
    }

    /** Logs a failed rule of the SDK. */
    public static void perr(String rule, String msg)
    { Log.e(TAG, rule+" "+msg); }
}
