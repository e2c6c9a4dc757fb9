package com.lorlerex.customview.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A TextWatcher that keeps the EditText it watches, so an anonymous subclass written inside a
 * list row can read the field (its text or the row id stored on it) in afterTextChanged. All
 * three callbacks do nothing unless overridden.
 */
public class CustomTextWatcher implements TextWatcher {

    protected EditText editText;

    public CustomTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
