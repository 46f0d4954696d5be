/*
 * Loads key-value settings into the "ratiosmaldives" SharedPreferences from a hex-encoded raw
 * resource. vibhu reads the whole resource, builds a key with xorHex, decodes the text with
 * xorUnhex, then stores each line's second and fourth double-quote-separated pieces as a string
 * pair. Read errors are logged and the method still returns an empty string. humorous reads its
 * text, ids and JSON from this same preferences file.
 */
package com.zentero.cuteflower.hdflowerwallpaper.wallpaperhd;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class colonel {

    private static final String TAG = "ContentValues";

    /**
     * Always returns an empty string; the useful result is the side effect on the preferences.
     */
    public static String vibhu(AppCompatActivity activity){
        SharedPreferences settings = activity.getSharedPreferences("ratiosmaldives", Context.MODE_PRIVATE);
        BufferedReader reader = null;

        try {
            InputStream instream = activity.getResources().openRawResource(R.raw.council);

            // prepare the file for reading
            reader = new BufferedReader(new InputStreamReader(instream));

            // The whole resource is read into one char buffer sized by available(), with a single
            // read call.
            int length = instream.available();
            char[] buffer = new char[length];
            reader.read(buffer);
            reader.close();

            String importDataHex = new String(buffer);

            // The key is the hex text produced by xorHex, so each of its characters is a hex
            // digit; xorUnhex repeats it to the needed length.
            String key = xorHex("com.zentero.cuteflower.hdflowerwallpaper.wallpaperhdgoogle", "dhrepapllaw.repapllawrewolfdh.rewolfetuc.repapllawrewolfdeerht.moc");
            String importDataDetails = xorUnhex(importDataHex, key);

            // Parses the file and imports data into the SharedPrefs
            SharedPreferences.Editor editor = settings.edit();
            // Each line is split on double quotes; a line "a" "b" splits into empty, a, space, b,
            // so a maps to b, while lines with fewer than four pieces are skipped.
            String[] lines = importDataDetails.split("\n");
            for (int i = 0; i < lines.length; i++) {
                String[] data = lines[i].split("\"");
                if (data.length > 3) {
                    editor.putString(data[1], data[3]);
                }
            }
            // A key repeated on a later line overwrites the earlier value in this editor before
            // the asynchronous write.
            editor.apply();
        }
        catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        finally {
            //close the file again
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }

        return "";
    }

    /**
     * Repeats b until it is at least as long as a, XORs each char with the matching key char and
     * writes at least two lowercase hex digits; e.g. 'A' (0x41) XOR 'B' (0x42) is 3, written as
     * "03".
     */
    private static String xorHex(String a, String b) {
        String key = b;

        while (key.length() < a.length()) key = key + b;

        StringBuilder resolve = new StringBuilder();
        for (int i = 0; i < a.length(); i++)
        {
            int temp = Integer.valueOf(a.charAt(i)) ^ Integer.valueOf(key.charAt(i));
            String hex = Integer.toHexString(temp);
            if (hex.length() < 2) hex = "0" + hex;
            // Rebuilding the builder from its string gives the same text as appending hex.
            if (i == 0) {resolve = new StringBuilder(hex);}else {resolve = new StringBuilder(resolve.toString() + hex);}
        }
        return resolve.toString();
    }

    /**
     * Reads a two hex digits at a time and XORs each byte with key char i/2; e.g. "03" with key
     * char 'B' gives 0x41, 'A'. An odd-length a makes the last substring throw
     * StringIndexOutOfBoundsException, which vibhu's IOException handler does not catch.
     */
    private static String xorUnhex(String a, String b) {
        StringBuilder resolve = new StringBuilder();
        String key = b;

        while (key.length() < a.length() / 2) key = key + b;

        for (int i = 0; i < a.length(); )
        {
            int temp = Integer.parseInt(a.substring(i, i + 2), 16);
            resolve.append(Character.toString ((char) (key.charAt(i/2) ^ temp) ));
            i = i + 2;
        }
        return resolve.toString();
    }
}
