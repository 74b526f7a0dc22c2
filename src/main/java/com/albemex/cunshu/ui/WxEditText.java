/*
 * Edit text with gray hint text and a custom cursor, plus helpers for two uses. One is a password
 * field whose visibility a linked ImageView toggles. The other is an amount field that Pub formats
 * for display and converts back to an integer string.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.raltevia.common.base.Pub;

import java.lang.reflect.Field;

public class WxEditText extends AppCompatEditText {

    private boolean isShowPassword;

    public WxEditText(Context context) {
        this(context, null);
    }

    public WxEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style attribute gives views built in code the same
        // base styling as XML ones; all constructors end in init.
        this(context, attrs, R.attr.editTextStyle);
    }

    public WxEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setHintTextColor(ContextCompat.getColor(context, R.color.gray2));
        setCursorColor();
    }

    /**
     * Sets TextView's private cursor drawable field by reflection; if the field is absent or
     * access is refused, the error is printed and the default cursor stays.
     */
    private void setCursorColor() {
        try {
            Field textCursor = TextView.class.getDeclaredField("mCursorDrawableRes");
            textCursor.setAccessible(true);
            textCursor.set(this, R.drawable.edittext_cursor_drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindImagePassword(final ImageView imageView) {
        // isShowPassword starts false, matching the not-see icon set here, so the first click
        // shows the text; each click flips the flag, the icon and the transformation method
        // together.
        imageView.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowPassword = !isShowPassword;
                if (isShowPassword) {
                    imageView.setBackgroundResource(R.drawable.ic_a_sign_so_xh);
                    setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imageView.setBackgroundResource(R.drawable.ic_a_sign_notsee_xh);
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                imageView.invalidate();
            }
        });
    }

    /**
     * Turns an integer amount in hundredths into a two-decimal string through Pub.getPriceString.
     * Example: "1234" gives "12.34". "5" gives "0.05".
     */
    public void setPrice(String price) {
        // A missing string clears the field instead of being formatted.
        if (!Pub.isStringExists(price)) {
            this.setText("");
        } else {
            this.setText(Pub.getPriceString(price));
        }
    }

    public String getPrice() {
        String money = this.getText().toString();
        // An empty field reads as "0"; otherwise the text goes through Pub.multiply100 and then
        // Pub.GetInt, and that int is returned as a string.
        if (Pub.isStringEmpty(money)) {
            return "0";
        }
        return String.valueOf(Pub.GetInt(Pub.multiply100(money)));
    }

}
