package photograph.picture.edit.view;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import photograph.picture.edit.R;
import photograph.picture.edit.activty.EditImageActivity;

/** History of the editor's confirmed main images, driving the undo and redo buttons. */
public class RedoUndoController {
    private final EditImageActivity activity;
    private final View undoBtn;
    private final View redoBtn;
    private final List<Bitmap> history = new ArrayList<>();
    private int index = -1;
    private boolean enabled = true;

    public RedoUndoController(EditImageActivity activity, View panel) {
        this.activity = activity;
        undoBtn = panel.findViewById(R.id.undo_btn);
        redoBtn = panel.findViewById(R.id.redo_btn);
        undoBtn.setOnClickListener(v -> step(-1));
        redoBtn.setOnClickListener(v -> step(1));
        updateButtons();
    }

    /** Pushes a new main image after the current one, dropping the redo tail. */
    public void switchMainBit(Bitmap bitmap) {
        if (bitmap == null) return;
        // With index -1 this clears nothing, and the first image becomes index 0.
        history.subList(index + 1, history.size()).clear();
        history.add(bitmap);
        index = history.size() - 1;
        updateButtons();
    }

    private void step(int delta) {
        int target = index + delta;
        // Out-of-range steps do nothing; the matching button is hidden then anyway.
        if (target < 0 || target >= history.size()) return;
        index = target;
        updateButtons();
        // The index and buttons update before the activity switches image.
        activity.changeMainBitmap(history.get(index), false);
    }

    /** Hides both buttons while a panel is open; otherwise shows those with a step to take. */
    public void updateEnabled(boolean enabled) {
        this.enabled = enabled;
        updateButtons();
    }

    private void updateButtons() {
        // Undo needs an earlier image (index > 0). Redo needs a later one.
        undoBtn.setVisibility(enabled && index > 0 ? View.VISIBLE : View.GONE);
        redoBtn.setVisibility(enabled && index < history.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /** Clears the history. */
    public void onDestroy() {
        // Button visibility is left as it was until updateEnabled or switchMainBit runs.
        history.clear();
        index = -1;
    }
}
