/*
 * Holds one shared bottom sheet in a static field, read by DialogDismissListener.
 */
package ui.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetHolder {
    public static BottomSheetDialog sheet;
}
