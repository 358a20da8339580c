/*
 * Maps a clicked position in a language-list dialog to a language choice and writes it onto
 * MainActivity. The constructor binds one activity for the listener's lifetime, and every handled
 * click overwrites three of its public fields together: a display name in that language's own
 * script, a short language code, and the position itself. Positions 0 through 71 each map to
 * exactly one language. Any other value, such as the negative constants Android passes for dialog
 * buttons, leaves all three fields as they were.
 */
package app.keyboard.listeners;

import android.content.DialogInterface;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    /**
     * Activity that receives every selection; being final, one listener instance never switches to
     * another activity.
     */
    public final MainActivity activity;

    /**
     * Stores the activity without checks; a null argument fails only later, when a click in 0 to
     * 71 writes to its fields, while an unmapped position would still pass silently.
     */
    public LanguageSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    // Stores the chosen language's display name, code and list position on the activity.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Read once into a local so that all three writes of a case go to the same activity
        // object.
        MainActivity activity = this.activity;
    
        // Dispatch is on the raw position alone, with no lookup table, so the case labels and the
        // order of the list the dialog shows must agree; for example which = 23 sets languageName
        // to "français", languageCode to "fr" and checkedItem to 23, and which = 61 gives
        // "Español", "es" and 61.
        switch (which) {
            case 0:
                activity.languageName = "Afrikaans";
                activity.languageCode = "af";
                // Every case assigns checkedItem the same number as its label, so after any
                // handled click checkedItem equals which; a new case must keep that pairing and
                // set all three fields.
                activity.checkedItem = 0;
                break;
            case 1:
                activity.languageName = "Shqiptare";
                activity.languageCode = "sq";
                activity.checkedItem = 1;
                break;
            case 2:
                // Display names use each language's native script, so these literals hold
                // non-ASCII characters and the source file has to be compiled with UTF-8 encoding
                // to keep them intact.
                activity.languageName = "አማርኛ";
                activity.languageCode = "am";
                activity.checkedItem = 2;
                break;
            case 3:
                // This name, like the Hebrew, Persian and Urdu ones further down, is right-to-left
                // text, which matters to any layout that places languageName beside Latin text.
                activity.languageName = "عربي";
                activity.languageCode = "ar";
                activity.checkedItem = 3;
                break;
            case 4:
                activity.languageName = "հայերեն";
                activity.languageCode = "hy";
                activity.checkedItem = 4;
                break;
            case 5:
                activity.languageName = "Azərbaycan";
                activity.languageCode = "az";
                activity.checkedItem = 5;
                break;
            case 6:
                activity.languageName = "euskara";
                activity.languageCode = "eu";
                activity.checkedItem = 6;
                break;
            case 7:
                activity.languageName = "беларуская";
                activity.languageCode = "be";
                activity.checkedItem = 7;
                break;
            // Case labels run consecutively with no gaps, so the range 0 to 71 has no unmapped
            // holes inside it.
            case 8:
                activity.languageName = "বাংলা";
                activity.languageCode = "bn";
                activity.checkedItem = 8;
                break;
            case 9:
                activity.languageName = "bosanski";
                activity.languageCode = "bs";
                activity.checkedItem = 9;
                break;
            case 10:
                activity.languageName = "български";
                activity.languageCode = "bg";
                activity.checkedItem = 10;
                break;
            case 11:
                activity.languageName = "မြန်မာ";
                activity.languageCode = "my";
                activity.checkedItem = 11;
                break;
            case 12:
                activity.languageName = "català";
                activity.languageCode = "ca";
                activity.checkedItem = 12;
                break;
            case 13:
                // Unlike its neighbours, this name is romanized Latin text rather than native
                // script, paired with the code zh.
                activity.languageName = "Zhōngguó rén";
                activity.languageCode = "zh";
                activity.checkedItem = 13;
                break;
            case 14:
                activity.languageName = "中国人";
                // This is the only uppercase code in the table, so any String.equals check against
                // languageCode must use "TW" exactly, case included.
                activity.languageCode = "TW";
                activity.checkedItem = 14;
                break;
            case 15:
                activity.languageName = "Hrvatski";
                activity.languageCode = "hr";
                activity.checkedItem = 15;
                break;
            case 16:
                activity.languageName = "čeština";
                activity.languageCode = "cs";
                activity.checkedItem = 16;
                break;
            case 17:
                activity.languageName = "dansk";
                activity.languageCode = "da";
                activity.checkedItem = 17;
                break;
            case 18:
                activity.languageName = "Nederlands";
                activity.languageCode = "nl";
                activity.checkedItem = 18;
                break;
            case 19:
                activity.languageName = "eesti keel";
                activity.languageCode = "et";
                activity.checkedItem = 19;
                break;
            case 20:
                activity.languageName = "filipiinlane";
                // At three letters, fil is the longest code here, so languageCode is not always
                // two characters long.
                activity.languageCode = "fil";
                activity.checkedItem = 20;
                break;
            case 21:
                activity.languageName = "English(US)";
                // English(US) is the only entry whose code is the empty string and whose name
                // carries a region in parentheses, so languageCode holds a zero-length value for
                // this choice.
                activity.languageCode = "";
                activity.checkedItem = 21;
                break;
            case 22:
                activity.languageName = "Suomalainen";
                activity.languageCode = "fi";
                activity.checkedItem = 22;
                break;
            case 23:
                activity.languageName = "français";
                activity.languageCode = "fr";
                activity.checkedItem = 23;
                break;
            case 24:
                activity.languageName = "galego";
                activity.languageCode = "gl";
                activity.checkedItem = 24;
                break;
            case 25:
                activity.languageName = "ქართული";
                activity.languageCode = "ka";
                activity.checkedItem = 25;
                break;
            case 26:
                activity.languageName = "Deutsch";
                activity.languageCode = "de";
                activity.checkedItem = 26;
                break;
            case 27:
                activity.languageName = "Ελληνικά";
                activity.languageCode = "el";
                activity.checkedItem = 27;
                break;
            case 28:
                activity.languageName = "ગુજરાતી";
                activity.languageCode = "gu";
                activity.checkedItem = 28;
                break;
            case 29:
                activity.languageName = "עִברִית";
                // iw is the legacy ISO 639 code for Hebrew, which java.util.Locale has long used
                // in place of he.
                activity.languageCode = "iw";
                activity.checkedItem = 29;
                break;
            case 30:
                activity.languageName = "हिंदी";
                activity.languageCode = "hi";
                activity.checkedItem = 30;
                break;
            case 31:
                activity.languageName = "Magyar";
                activity.languageCode = "hu";
                activity.checkedItem = 31;
                break;
            case 32:
                activity.languageName = "íslenskur";
                activity.languageCode = "is";
                activity.checkedItem = 32;
                break;
            case 33:
                activity.languageName = "bahasa Indonesia";
                // Likewise, in is the legacy code for Indonesian, used by java.util.Locale in
                // place of id.
                activity.languageCode = "in";
                activity.checkedItem = 33;
                break;
            case 34:
                activity.languageName = "italiano";
                activity.languageCode = "it";
                activity.checkedItem = 34;
                break;
            case 35:
                activity.languageName = "日本";
                activity.languageCode = "ja";
                activity.checkedItem = 35;
                break;
            case 36:
                activity.languageName = "ಕನ್ನಡ";
                activity.languageCode = "kn";
                activity.checkedItem = 36;
                break;
            case 37:
                activity.languageName = "қазақ";
                activity.languageCode = "kk";
                activity.checkedItem = 37;
                break;
            case 38:
                activity.languageName = "ខ្មែរ";
                activity.languageCode = "km";
                activity.checkedItem = 38;
                break;
            case 39:
                activity.languageName = "한국인";
                activity.languageCode = "ko";
                activity.checkedItem = 39;
                break;
            case 40:
                activity.languageName = "Кыргызча";
                activity.languageCode = "ky";
                activity.checkedItem = 40;
                break;
            case 41:
                activity.languageName = "ພາສາລາວ";
                activity.languageCode = "lo";
                activity.checkedItem = 41;
                break;
            case 42:
                activity.languageName = "latviski";
                activity.languageCode = "lv";
                activity.checkedItem = 42;
                break;
            case 43:
                activity.languageName = "lietuvių";
                activity.languageCode = "lt";
                activity.checkedItem = 43;
                break;
            case 44:
                activity.languageName = "македонски";
                activity.languageCode = "mk";
                activity.checkedItem = 44;
                break;
            case 45:
                activity.languageName = "Melayu";
                activity.languageCode = "ms";
                activity.checkedItem = 45;
                break;
            case 46:
                activity.languageName = "മലയാളം";
                activity.languageCode = "ml";
                activity.checkedItem = 46;
                break;
            case 47:
                activity.languageName = "मराठी";
                activity.languageCode = "mr";
                activity.checkedItem = 47;
                break;
            case 48:
                activity.languageName = "Монгол";
                activity.languageCode = "mn";
                activity.checkedItem = 48;
                break;
            case 49:
                activity.languageName = "नेपाली";
                activity.languageCode = "ne";
                activity.checkedItem = 49;
                break;
            case 50:
                activity.languageName = "norsk";
                // no is the general Norwegian code; neither nb nor nn is offered as a separate
                // choice.
                activity.languageCode = "no";
                activity.checkedItem = 50;
                break;
            case 51:
                activity.languageName = "فارسی";
                activity.languageCode = "fa";
                activity.checkedItem = 51;
                break;
            case 52:
                activity.languageName = "Polskie";
                activity.languageCode = "pl";
                activity.checkedItem = 52;
                break;
            case 53:
                activity.languageName = "português";
                activity.languageCode = "pt";
                activity.checkedItem = 53;
                break;
            case 54:
                activity.languageName = "ਪੰਜਾਬੀ";
                activity.languageCode = "pa";
                activity.checkedItem = 54;
                break;
            case 55:
                activity.languageName = "Română";
                activity.languageCode = "ro";
                activity.checkedItem = 55;
                break;
            case 56:
                activity.languageName = "русский";
                activity.languageCode = "ru";
                activity.checkedItem = 56;
                break;
            case 57:
                // Serbian is given in Cyrillic here, while the Bosnian and Croatian entries above
                // use Latin script.
                activity.languageName = "Српски";
                activity.languageCode = "sr";
                activity.checkedItem = 57;
                break;
            case 58:
                activity.languageName = "සිංහල";
                activity.languageCode = "si";
                activity.checkedItem = 58;
                break;
            case 59:
                activity.languageName = "slovenský";
                activity.languageCode = "sk";
                activity.checkedItem = 59;
                break;
            case 60:
                activity.languageName = "Slovenščina";
                activity.languageCode = "sl";
                activity.checkedItem = 60;
                break;
            case 61:
                activity.languageName = "Español";
                activity.languageCode = "es";
                activity.checkedItem = 61;
                break;
            case 62:
                activity.languageName = "kiswahili";
                activity.languageCode = "sw";
                activity.checkedItem = 62;
                break;
            case 63:
                activity.languageName = "svenska";
                activity.languageCode = "sv";
                activity.checkedItem = 63;
                break;
            case 64:
                activity.languageName = "தமிழ்";
                activity.languageCode = "ta";
                activity.checkedItem = 64;
                break;
            case 65:
                // Several Indic names, such as this one, Tamil above and the earlier Bengali,
                // Gujarati and Hindi entries, contain combining vowel signs, so their String
                // length counts UTF-16 units rather than visible letters.
                activity.languageName = "తెలుగు";
                activity.languageCode = "te";
                activity.checkedItem = 65;
                break;
            case 66:
                activity.languageName = "ไทย";
                activity.languageCode = "th";
                activity.checkedItem = 66;
                break;
            case 67:
                activity.languageName = "Türk";
                activity.languageCode = "tr";
                activity.checkedItem = 67;
                break;
            case 68:
                activity.languageName = "український";
                activity.languageCode = "uk";
                activity.checkedItem = 68;
                break;
            case 69:
                activity.languageName = "اردو";
                activity.languageCode = "ur";
                activity.checkedItem = 69;
                break;
            case 70:
                activity.languageName = "Tiếng Việt";
                activity.languageCode = "vi";
                activity.checkedItem = 70;
                break;
            // Position 71 is the highest mapped value, so the table holds 72 languages; a position
            // of 72 or more falls through to default.
            case 71:
                activity.languageName = "Zulu";
                activity.languageCode = "zu";
                activity.checkedItem = 71;
                break;
            // Reached for any position outside 0 to 71, including DialogInterface.BUTTON_POSITIVE
            // (-1), BUTTON_NEGATIVE (-2) and BUTTON_NEUTRAL (-3); returning here leaves
            // languageName, languageCode and checkedItem holding the previous selection, or their
            // initial values if none was made.
            default:
                return;
        }
    }

}
