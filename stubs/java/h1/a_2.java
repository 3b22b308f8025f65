// A small replacement for the colour picker library's positive-button listener (compiled name h1.a_2).
package h1;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColour, Integer[] allColours);
}
