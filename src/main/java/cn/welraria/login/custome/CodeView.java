/*
 * Builds a row of four one-digit EditText cells for typing a numeric code, and moves input focus
 * from cell to cell. The cells are created in a posted Runnable once the row has a measured width,
 * so editTextList stays empty until then. A single TextWatcher moves currentIndex forward when a
 * cell gets its digit and sends the joined code through InputListener once every cell is filled.
 * Each cell's key listener handles delete by clearing the cell or stepping back. Only the cell at
 * currentIndex is kept focusable in touch mode, so a tap cannot jump to another cell.
 */
package cn.welraria.login.custome;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.welraria.login.R;

import java.util.ArrayList;
import java.util.List;

public class CodeView extends LinearLayout implements View.OnFocusChangeListener {

    private static final int codeCount = 4;
    private static final String TAG = CodeView.class.getSimpleName();
    /**
     * Index of the cell that owns focus; only the watcher and the key listener change it, one step
     * at a time.
     */
    private int currentIndex = 0;
    private List<EditText> editTextList;
    private InputListener listener;

    public interface InputListener {

        /**
         * Called once, right after the cells are built, with the first cell so the caller can open
         * the soft keyboard on it.
         */
        void upKeyboard(EditText et);

        /**
         * Called with the full code after any text change that leaves all cells non-empty, so it
         * can fire again if filled cells are edited.
         */
        void onLastOneImputed(String str);

    }

    /**
     * Set this right after construction; the one upKeyboard call happens in the posted setup, and
     * it is skipped if the listener is still null then.
     */
    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }


    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creates the list now but defers the cells: inside the constructor getMeasuredWidth() is
     * still 0, while the posted Runnable runs later on the UI thread, after the view is attached.
     */
    private void init() {
        editTextList = new ArrayList<>();
        post(new Runnable() {
            @Override
            public void run() {
                // Each cell is as tall as a quarter of the row, and its width comes from weight 1
                // on a zero base. A 1080 px row gives cells 270 px tall and (1080 - 4 * 48) / 4 =
                // 222 px wide after the 24 px side margins.
                int everywidth = getMeasuredWidth() / codeCount;
                LinearLayout.LayoutParams editTextLayoutParams = new LayoutParams(0, everywidth, 1.0f);
                // 设置每个EditText的左右间距
                editTextLayoutParams.setMargins(24, 0, 24, 0);
                for (int i = 0; i < codeCount; i++) {
                    EditText editText = new EditText(getContext());
                    // Only the first cell starts focusable in touch mode; the others become
                    // focusable one at a time as currentIndex moves forward.
                    if (i == 0) {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                    } else {
                        editText.setFocusableInTouchMode(false);
                    }
                    editText.addTextChangedListener(watcher);
                    editText.setOnKeyListener(new OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Acts on key down only, so each press is handled once; returning true
                            // consumes the key.
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (keyCode == KeyEvent.KEYCODE_DEL) {
                                    // 删除键：先清空当前格，已为空时回退到上一格
                                    if (!TextUtils.isEmpty(editText.getText().toString())
                                            || !editTextList.get(currentIndex).isFocusable()) {
                                        // Reached when this cell still holds a digit or the
                                        // current cell is no longer focusable; the digit is
                                        // cleared and currentIndex does not change.
                                        editText.setText("");
                                        return true;
                                    }
                                    // Stepping back from an empty cell also clears the cell before
                                    // it. With "1", "2" and an empty third cell, one press removes
                                    // the "2", focus returns to the second cell and currentIndex
                                    // becomes 1. On the first cell nothing happens and the key is
                                    // passed on.
                                    if (currentIndex != 0 && editTextList.get(currentIndex).getText().toString().isEmpty()) {
                                        editTextList.get(currentIndex).setFocusable(false);
                                        // This setText("") runs the shared watcher with empty
                                        // text, which neither finishes nor advances, so the step
                                        // back is not undone.
                                        editTextList.get(currentIndex - 1).setText("");
                                        editTextList.get(currentIndex - 1).setFocusable(true);
                                        editTextList.get(currentIndex - 1).setFocusableInTouchMode(true);
                                        editTextList.get(currentIndex - 1).requestFocus();
                                        currentIndex--;
                                        return true;
                                    }
                                } else if (!TextUtils.isEmpty(editText.getText().toString())
                                        && editTextList.get(currentIndex).isFocusable()
                                        && currentIndex < editTextList.size() - 1) {
                                    // Any other key on a cell that already holds its one digit
                                    // moves focus to the next cell and consumes the key; the last
                                    // cell is excluded.
                                    editTextList.get(currentIndex).setFocusable(false);
                                    editTextList.get(currentIndex).setFocusableInTouchMode(false);
                                    editTextList.get(currentIndex).clearFocus();
                                    editTextList.get(currentIndex + 1).setFocusable(true);
                                    editTextList.get(currentIndex + 1).setFocusableInTouchMode(true);
                                    editTextList.get(currentIndex + 1).requestFocus();
                                    currentIndex++;
                                    return true;
                                }
                            }
                            return false;
                        }
                    });
                    // The cell joins the list before setText("") below runs the watcher. With an
                    // empty list isFinished() would be true, and the watcher would report an empty
                    // code and then index into the empty list.
                    editTextList.add(editText);
                    editText.setText("");
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // At most one character per cell; the watcher's s.length() == 1 test depends
                    // on this.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                    editText.setMaxLines(1);
                    editText.setBackground(getResources().getDrawable(R.drawable.shape_login_edit_bg));
                    editText.setTextColor(0xFF222222);
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                    editText.setGravity(Gravity.CENTER);
                    editText.setTypeface(Typeface.create(editText.getTypeface(), Typeface.BOLD));
                    addView(editText, editTextLayoutParams);
                    editText.setTag(i);
                    editText.setOnFocusChangeListener(CodeView.this);
                }
                // Focus goes back to the first cell after all cells are added, and then the
                // listener is told which cell to open the keyboard on.
                editTextList.get(0).requestFocus();

                if (listener != null) {
                    listener.upKeyboard(editTextList.get(0));
                }

            }
        });

    }

    private void onDeletePress() {
    }


    /**
     * One watcher serves every cell, so it acts on currentIndex and not on which cell changed; s
     * is only the edited cell's text.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Checked first, so entering the last digit reports the code instead of trying to move
            // past the last cell; focus is cleared only when a listener is set.
            if (isFinished()) {
                if (listener != null) {
                    listener.onLastOneImputed(getText());
                    editTextList.get(currentIndex).clearFocus();
                }
            } else {
                // A single digit in a cell that is not the last moves focus on. Typing 7 in cell 0
                // makes cell 1 focusable and sets currentIndex to 1, while an emptied cell leaves
                // focus where it is.
                if (s.length() == 1) {
                    if (currentIndex != editTextList.size() - 1) {
                        editTextList.get(currentIndex).setFocusable(false);
                        editTextList.get(currentIndex + 1).setFocusable(true);
                        editTextList.get(currentIndex + 1).setFocusableInTouchMode(true);
                        editTextList.get(currentIndex + 1).requestFocus();
                        currentIndex++;
                    }
                }
            }
        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * True only when no cell is empty; with no cells it returns true, which is why cells are added
     * to the list before their first setText.
     */
    private boolean isFinished() {
        for (EditText edt : editTextList) {
            String code = edt.getText().toString();
            if (TextUtils.isEmpty(code)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the cells in order; empty cells add nothing, so a partly filled row gives a shorter
     * string such as "12".
     */
    public String getText() {
        StringBuffer sb = new StringBuffer();
        for (EditText edt : editTextList) {
            sb.append(edt.getText().toString());
        }
        return sb.toString();
    }

    /**
     * Each setText("") runs the watcher with empty text, which does not move focus, so
     * currentIndex and the focusable cell stay as they were.
     */
    public void clear() {
        for (EditText edt : editTextList) {
            edt.setText("");
        }
    }
}
