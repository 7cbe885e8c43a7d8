/*
 * A compound Android widget for choosing an item quantity: a quantity label that, when tapped,
 * either opens a number picker or swaps to an edit layout with an input field and plus and minus
 * buttons. Child views are wired once in onFinishInflate, and the input field holds the working
 * value; increment, decrement, the picker and typed text all write to it. A text watcher, attached
 * when editing or picking begins, clamps the value to the minimum, the maximum and, in stock mode,
 * the stock limit, and updates the button states. Rapid taps or two-digit values bring up the
 * keyboard, an optional three-second timer swaps back to the label, and a listener hears removals,
 * value updates and layout swaps.
 */
package com.selravik.tortalio.ksa.view;

import android.content.Context;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.util.CustomPicker;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

/**
 * Implements OnClickListener so the plus area, the minus area and the label share one onClick that
 * dispatches on view id.
 */
public class QuantityControllerView extends LinearLayout implements View.OnClickListener {

    private TextView quantityText;
    private EditText quantityInput;

    private RelativeLayout plusButton;
    private RelativeLayout minusButton;
    private TextView quantityUnitText;
    private TextView inputUnitText;
    private TextView totalPriceText;

    private ImageView plusIcon;
    private ImageView minusIcon;
    private View quantityTextLayout;
    private View quantityEditLayout;
    private QuantityChangeListener listener;
    /**
     * Shared by increment and decrement: a tap less than 300 ms after the previous one counts as
     * consecutive.
     */
    private long lastTapTime = 0;
    private int consecutiveTapCount = 0;
    /**
     * These bounds are enforced by the text watcher and by setMinusBtnState and setPlusBtnState.
     */
    private int minimumQuantity = 1;
    private int initialQuantity = 1;
    private int maximumQuantity = 99;

    /**
     * When true, the minus button stays enabled at the minimum and shows a remove icon,
     * decrementing from the minimum calls onRemoveCalled, and the watcher reports each value
     * through updateValue.
     */
    private boolean showRemoveBtnOnMinQty = false;
    /**
     * Once stock mode is on, setPlusBtnEnabled does nothing, so the plus state is driven only by
     * setPlusIconState calls.
     */
    private boolean stockViewMode = false;
    private int stockLimit = 0;
    private boolean hideQuantityChangeControls = false;
    private Animation quantityChangeAnimation;
    private boolean animateTextOnQtyChange = false;
    private boolean showPicker = true;
    /**
     * On delete with exactly two characters, keeps only the first digit and consumes the event:
     * "25" becomes "2". The watcher selects all two-character text, so a plain delete would
     * otherwise empty the field, which the watcher resets to the minimum.
     */
    private final View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_DEL) {

                String inputValue = quantityInput.getEditableText().toString().trim();
                if (inputValue.length() == 2) {

                    int beginingValue = Integer.parseInt(inputValue.substring(0, 1));
                    quantityInput.setText("" + beginingValue);
                    return true;
                }
            }
            return false;
        }
    };
    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

            if (animateTextOnQtyChange) {
                quantityInput.startAnimation(quantityChangeAnimation);
            }

            // Selecting a two-character value lets the next typed digit replace it; shorter values
            // get the cursor at the end.
            if (s.length() == 2) {
                quantityInput.selectAll();
            } else {
                quantityInput.setSelection(quantityInput.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // An empty field is rewritten to the minimum; that setText re-enters this watcher
            // synchronously, and the nested call updates the button states.
            if (s.length() == 0) {
                quantityInput.setText(String.valueOf(minimumQuantity));
            } else {
                int currentValue = Integer.parseInt(quantityInput.getEditableText().toString().trim());

                // With a minimum of 1, typing "0" is rewritten to "1", and the minus button is
                // enabled only in remove mode.
                if (currentValue <= minimumQuantity) {

                    if (currentValue < minimumQuantity) {
                        quantityInput.setText(String.valueOf(minimumQuantity));
                    }
                    setMinusBtnEnabled(showRemoveBtnOnMinQty);
                } else {
                    setMinusBtnEnabled(true);
                }

                if (showRemoveBtnOnMinQty) {
                    minusIcon.setImageResource(currentValue == minimumQuantity ? R.drawable.ic_remove_gray
                            : R.drawable.minus_icon_selector);
                }

                // With a maximum of 99, "100" is rewritten to "99" and plus is disabled, unless
                // stock mode makes setPlusBtnEnabled return early.
                if (currentValue >= maximumQuantity) {

                    if (currentValue > maximumQuantity) {
                        quantityInput.setText(String.valueOf(maximumQuantity));
                    }
                    setPlusBtnEnabled(false);
                } else {
                    setPlusBtnEnabled(true);
                }
                if (stockViewMode) {

                    // With stockLimit 5 and minimum 1, "8" becomes "5"; a stock limit below the
                    // minimum turns this cap off.
                    if (currentValue > stockLimit && stockLimit >= minimumQuantity) {
                        quantityInput.setText(String.valueOf(stockLimit));
                    }
                }
            }
            // Reads the text again, so any clamped value written by the nested calls above is the
            // one reported.
            if (listener != null && showRemoveBtnOnMinQty) {
                listener.updateValue(Integer.parseInt(quantityInput.getEditableText().toString()));
            }

        }
    };
    /**
     * Created lazily by startHideTimer and then reused by restarting it.
     */
    private CountDownTimer hideEditTimer = null;

    /**
     * Child views are not created here; they exist only after onFinishInflate runs initViews.
     */
    public QuantityControllerView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    /**
     * Adds one to the field value; the watcher, if attached, clamps the result to the maximum. The
     * keyboard opens for any result above 9, and otherwise on the fifth tap of a burst.
     */
    private void increment() {

        String value = quantityInput.getEditableText().toString().trim();

        int quantityCnt = Integer.parseInt(value);

        // In stock mode, a value at or above the limit is left unchanged and plus is greyed
        // instead; with stockLimit 3 and value 3, nothing is written.
        if (stockViewMode && quantityCnt >= stockLimit) {

            setPlusIconState(false);
            return;
        }
        quantityCnt += 1;
        quantityInput.setText(String.valueOf(quantityCnt));
        long currentTapTime = System.currentTimeMillis();
        // lastTapTime starts at 0, so the first tap always counts as slow and resets the counter.
        long lastTapInterval = currentTapTime - lastTapTime;
        lastTapTime = currentTapTime;

        /* if quantity value is two digit, need to show key board everytime */
        if (quantityCnt > 9) {
            quantityInput.selectAll();
            focusEditTextAndShowKeyboard(getContext());
            consecutiveTapCount = 0;
        } else {
            /*
             * if last tap interval is less than 300 milliseconds, update
             * consecutiveTapCount
             */
            if (lastTapInterval < 300) {
                consecutiveTapCount++;

                // The counter reaches 4 on the fifth tap in a burst where each gap is under 300
                // ms, because the first tap of the burst resets it to 0.
                if (consecutiveTapCount == 4) {
                    quantityInput.selectAll();
                    focusEditTextAndShowKeyboard(getContext());
                    consecutiveTapCount = 0;
                } else {
                    UiUtil.hideKeyBoard(getContext(), quantityInput);
                }
            } else {
                consecutiveTapCount = 0;
                UiUtil.hideKeyBoard(getContext(), quantityInput);
            }
        }
    }

    /**
     * Decrements the quantity by one.
     */
    private void decrement() {

        String value = quantityInput.getEditableText().toString().trim();

        int quantityCnt = Integer.parseInt(value);

        // Dropping below the stock limit makes room again, so plus is re-enabled.
        if (stockViewMode && quantityCnt < stockLimit) {

            setPlusIconState(true);
        }
        // The callback fires while the value is still at the minimum, and the decrement then
        // proceeds; with a minimum of 1, the watcher, if attached, rewrites the resulting "0" back
        // to "1".
        if (listener != null && showRemoveBtnOnMinQty && quantityCnt == minimumQuantity) {
            listener.onRemoveCalled();
        }

        quantityCnt -= 1;
        quantityInput.setText(String.valueOf(quantityCnt));

        long currentTapTime = System.currentTimeMillis();
        long lastTapInterval = currentTapTime - lastTapTime;
        lastTapTime = currentTapTime;

        /* if quantity value is two digit, need to show key board everytime */
        if (quantityCnt > 9) {
            quantityInput.selectAll();
            focusEditTextAndShowKeyboard(getContext());
            consecutiveTapCount = 0;
        } else {
            /*
             * if last tap interval is less than 300 milliseconds, update
             * consecutiveTapCount
             */
            if (lastTapInterval < 300) {
                consecutiveTapCount++;

                if (consecutiveTapCount == 4) {
                    focusEditTextAndShowKeyboard(getContext());
                    consecutiveTapCount = 0;
                } else {
                    UiUtil.hideKeyBoard(getContext(), quantityInput);
                }
            } else {
                consecutiveTapCount = 0;
                UiUtil.hideKeyBoard(getContext(), quantityInput);
            }
        }

    }

    /**
     * Initialises the View and ViewComponents of quantity.
     */
    private void initViews() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.ksa_quantity_layout, this, true);
        quantityText = (TextView) findViewById(R.id.quantity_txt);
        inputUnitText = (TextView) findViewById(R.id.input_data_unit);
        totalPriceText = (TextView) findViewById(R.id.item_total_price);

        quantityTextLayout = findViewById(R.id.quantity_txt_layout);
        quantityTextLayout.setOnClickListener(this);

        quantityEditLayout = findViewById(R.id.quantity_edit_layout);

        plusIcon = (ImageView) findViewById(R.id.plus_icon);
        quantityUnitText = (TextView) findViewById(R.id.quantity_unit);

        minusButton = (RelativeLayout) findViewById(R.id.minus_icon_parent);
        minusButton.setOnClickListener(this);
        // Both buttons start disabled; enableEditMode sets their real state from the value.
        minusButton.setEnabled(false);

        plusButton = (RelativeLayout) findViewById(R.id.plus_icon_parent);
        plusButton.setOnClickListener(this);
        plusButton.setEnabled(false);

        minusIcon = (ImageView) findViewById(R.id.minus_icon);
        setMinusBtnEnabled(false);

        quantityInput = (EditText) findViewById(R.id.input_data);
        // The watcher is kept off while the initial text is set, so setup neither clamps nor
        // reports.
        quantityInput.removeTextChangedListener(textWatcher);
        quantityInput.setText(String.format("%s", minimumQuantity));

        quantityInput.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Losing focus moves the cursor to the start and hides the keyboard; gaining focus
                // selects all so typing replaces the value.
                if (!hasFocus) {
                    quantityInput.setSelection(0);
                    UiUtil.hideKeyBoard(getContext(), quantityInput);

                } else {
                    EditText tempTextView = (EditText) v;
                    tempTextView.selectAll();
                }

            }
        });
        quantityInput.setOnKeyListener(keyListener);

        quantityChangeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.quantity_change);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

    }

    /**
     * Cancel then start runs the full three-second countdown again from zero.
     */
    private void restartHideTimer() {

        if (hideEditTimer != null) {
            hideEditTimer.cancel();
            hideEditTimer.start();
        }
    }

    /**
     * @param enable : enabled state of the - Button and its icon.
     */
    private void setMinusBtnEnabled(boolean enable) {

        minusIcon.setEnabled(enable);
        minusButton.setEnabled(enable);
    }

    /**
     * Applies the watcher's minimum rule to a given value, so states can be set when the text was
     * written with the watcher detached.
     */
    private void setMinusBtnState(int value) {

        if (value <= minimumQuantity) {

            if (value < minimumQuantity) {
                quantityInput.setText(String.valueOf(minimumQuantity));
            }
            setMinusBtnEnabled(showRemoveBtnOnMinQty);
        } else {
            setMinusBtnEnabled(true);
        }

        if (showRemoveBtnOnMinQty) {
            minusIcon.setImageResource(value == minimumQuantity ? R.drawable.ic_remove_gray
                    : R.drawable.minus_icon_selector);
        }

    }

    private void setPlusBtnEnabled(boolean enable) {

        // Skipped in stock mode so the maximum rule cannot override the stock-based plus state.
        if (stockViewMode) {

            return;
        }
        plusIcon.setEnabled(enable);
        plusButton.setEnabled(enable);
    }

    /**
     * Sets the state of the + Button: enabled while the value of the quantity is
     * below the maximum quantity, disabled otherwise.
     *
     * @param value the value to set
     */
    private void setPlusBtnState(int value) {

        if (value >= maximumQuantity) {

            if (value > maximumQuantity) {
                quantityInput.setText(String.valueOf(maximumQuantity));
            }
            setPlusBtnEnabled(false);
        } else {
            setPlusBtnEnabled(true);
        }

    }

    /**
     * Focuses the QuantityInput EditText and shows the keyboard.
     *
     * @param context the context
     */
    private void focusEditTextAndShowKeyboard(Context context) {

        quantityInput.requestFocus();
        quantityInput.setFocusableInTouchMode(true);
        UiUtil.showKeyBoard(context, quantityInput);
    }

    /**
     * Start hide quantity change controls on lists timer.
     */
    private void startHideTimer() {

        if (hideEditTimer == null) {

            // Interval equals total, so only onFinish matters, three seconds after the last start
            // or restart.
            hideEditTimer = new CountDownTimer(3000, 3000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    // Swaps back to the label and tells the listener with true; enableEditMode
                    // sends false when it shows the controls.
                    quantityTextLayout.setVisibility(View.VISIBLE);
                    quantityEditLayout.setVisibility(View.GONE);

                    if (hideEditTimer != null) {

                        hideEditTimer.cancel();
                    }

                    if (listener != null) {
                        listener.onQtyControlViewChanged(true);
                    }
                }
            }.start();
        } else {

            // Later calls, such as from setQuantity, restart the countdown, so the edit layout
            // stays while values keep changing.
            restartHideTimer();
        }
    }

    public void enableEditMode(boolean editmode) {

        if (editmode) {

            // The label text is copied with the watcher detached, so the copy is neither clamped
            // nor reported. Because the watcher is attached only after the copy, the button states
            // are then set explicitly. The label text must parse as an integer.
            quantityInput.removeTextChangedListener(textWatcher);
            quantityInput.setText(quantityText.getText().toString().trim());

            quantityTextLayout.setVisibility(View.GONE);
            quantityEditLayout.setVisibility(View.VISIBLE);

            quantityInput.addTextChangedListener(textWatcher);
            int quantity = Integer.parseInt(quantityInput.getEditableText().toString().trim());
            setMinusBtnState(quantity);
            setPlusBtnState(quantity);

            // The hide timer and the false notification apply only when
            // setHideQntyChangeControls(true) was called beforehand.
            if (hideQuantityChangeControls) {

                startHideTimer();

                if (listener != null) {

                    listener.onQtyControlViewChanged(false);
                }
            }
        } else {

            // Detaching the watcher means later text changes are no longer clamped or reported.
            quantityInput.removeTextChangedListener(textWatcher);
            quantityTextLayout.setVisibility(View.VISIBLE);
            quantityEditLayout.setVisibility(View.GONE);

            if (hideEditTimer != null) {
                hideEditTimer.cancel();
            }
        }

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.plus_icon_parent) {
            increment();
        } else if (view.getId() == R.id.minus_icon_parent) {
            decrement();
        } else if (view.getId() == R.id.quantity_txt_layout) {

            // showPicker defaults to true, so a label tap opens the picker unless
            // setShowPicker(false) was called.
            if (showPicker) {

                showQuantityPicker();
            } else {

                enableEditMode(true);
            }

        }
    }

    @Override
    protected void onFinishInflate() {

        // Children exist only once inflation finishes, so initViews must run here.
        super.onFinishInflate();
        initViews();
    }

    /**
     * disables or enables the + Button Icon from the quantity controller.
     *
     * @param state enabled state of the + Button icon. If true, plus icon will
     *              be enabled else disables the plusIcon.
     */
    public void setPlusIconState(boolean state) {
        // Unlike setPlusBtnEnabled, this ignores stock mode, dims by alpha (0.3) and leaves the
        // icon's enabled state alone.
        plusButton.setEnabled(state);
        if (state) {
            plusIcon.setAlpha(1.0f);
        } else {
            plusIcon.setAlpha(0.3f);
        }

    }

    /**
     * Sets the initial quantity and the item total price to the quantityView
     * and unit for the quantity.
     *
     * @param quantity  : quantity of the item that needs to be displayed initially
     * @param itemPrice : total price text to display
     * @param item      : RetailItemCommunication Object.
     */
    public void setQuantity(String quantity, String itemPrice, RetailItemCommunication item) {

        quantityText.getText().toString();

        totalPriceText.setText(itemPrice);
        quantityText.setText(quantity);

        // Fabric items show the unit from UiUtil next to both the label and the input; other items
        // hide both unit views.
        if (item != null && item.isFabric()) {
            quantityUnitText.setText(UiUtil.getQuantityUnit(item, getContext()));
            inputUnitText.setText(UiUtil.getQuantityUnit(item, getContext()));
            quantityUnitText.setVisibility(VISIBLE);
            inputUnitText.setVisibility(VISIBLE);
        } else {
            quantityUnitText.setVisibility(GONE);
            inputUnitText.setVisibility(GONE);
        }
        // The timer is restarted only while the edit layout is showing; the null check covers
        // calls made before inflation.
        if (hideQuantityChangeControls && quantityEditLayout != null
                && quantityEditLayout.getVisibility() == android.view.View.VISIBLE) {

            startHideTimer();
        }


    }

    public void setRemoveClickListener(QuantityChangeListener listener) {
        // Also turns on remove mode, with the effects listed on showRemoveBtnOnMinQty.
        this.showRemoveBtnOnMinQty = true;
        this.listener = listener;

    }

    public void setStockViewMode(int stockviewQty) {

        // Plus is greyed at once and is re-enabled only when decrement finds the value below
        // stockLimit.
        stockViewMode = true;
        stockLimit = stockviewQty;
        setPlusIconState(false);

    }

    public void setUnitTxtVisiblity(boolean mode) {

        // Affects only the unit beside the input, not the one beside the label.
        if (mode) {
            inputUnitText.setVisibility(VISIBLE);
        } else {
            inputUnitText.setVisibility(GONE);
        }

    }

    public void showQuantityPicker() {

        // Copies the label into the input with the watcher detached, then attaches it so the
        // picked value is clamped and reported. The picker opens at the label value, and a
        // selection is written as the quantity; cancel leaves it unchanged. The edit layout is not
        // shown here.
        quantityInput.removeTextChangedListener(textWatcher);
        quantityInput.setText(quantityText.getText().toString().trim());

        quantityInput.addTextChangedListener(textWatcher);
        CustomPicker customPicker = new CustomPicker(getContext(), CustomPicker.PickerModeEnum.NORMAL, false);
        customPicker.setTitle(getResources().getString(R.string.select_quantity));
        customPicker.showPicker(Integer.parseInt(quantityText.getText().toString().trim()), new CustomPicker.SelectionListener() {

            @Override
            public void onSelection(int selectedIndex) {

                quantityInput.setText(String.valueOf(selectedIndex));
            }

            @Override
            public void onCancel() {

            }
        });

    }

    public String getUpdateValue() {

        // Returns the raw input text: the minimum from initViews until edit mode or the picker
        // copies in the label value.
        return quantityInput.getEditableText().toString().trim();

    }

    /**
     * Callbacks from the view; none is called until setRemoveClickListener sets the listener.
     */
    public interface QuantityChangeListener {
        /**
         * on remove item if quantity value gets minimum.
         */
        public void onRemoveCalled();

        /**
         * on quantity update to get the latest value.
         */
        public void updateValue(int value);

        /**
         * True when the hide timer swaps back to the label, false when edit mode starts with
         * hiding enabled.
         */
        public void onQtyControlViewChanged(boolean isVisible);
    }

    /**
     * When true, the watcher replays the loaded animation on every text change, clamping rewrites
     * included.
     */
    public void setAnimTxtOnQtyChange(boolean mode) {

        animateTextOnQtyChange = mode;
    }

    /**
     * Read when edit mode starts and in setQuantity.
     */
    public void setHideQntyChangeControls(boolean mode) {

        hideQuantityChangeControls = mode;
    }

    /**
     * Chooses whether a label tap opens the picker or edit mode.
     */
    public void setShowPicker(boolean mode) {

        showPicker = mode;
    }

    /**
     * Unlike setRemoveClickListener, this leaves the listener unchanged.
     */
    public void setShowRemoveBtnOnMinQty(boolean mode) {
        showRemoveBtnOnMinQty = mode;
    }
}
