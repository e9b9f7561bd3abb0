/*
 * Fills an affiliate order card from an AffiliateOrderData item and a RemoteConfigManager. The
 * commission and payable amounts are divided by a value taken from the config's default-currency
 * setting. The card also gets a formatted order date, an order-number line and a status badge
 * whose text, visibility, colour and background follow the order status. setVariable stores the
 * config (id 58, bit 1), setItem the order (id 3, bit 2), and invalidateAll sets bit 4.
 * executeBindings clears the mask and recomputes the amounts for any bit, but recomputes date,
 * number and status only for bits 2 or 4, so a config change alone leaves those views as they
 * were.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.RemoteConfigManager;
import affiliate.dashboard.AffiliateOrderData;
import com.telnonex.R;
import com.telnonex.models.telnonex2.affiliate.OrderStatusType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;

public class OrderDetailBinding extends SummaryTextBinding {

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Six view slots, all found through binding tags, so neither included layouts nor an id
        // table are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RemoteConfigManager remoteConfigManager = this.mDataHolder;
        AffiliateOrderData affiliateOrderData = this.mItem;
        OrderStatusType orderStatus;
        String statusLabel;
        String formattedDate;
        String orderNumberText;
        int statusVisibility;
        String commissionText;
        String payableText;
        // Mask 7 covers every bit, so the amount texts are refreshed for a new config, a new item
        // or a full invalidation.
        if ((dirty & 7L) != 0L) {
            String defCurr;
            // With no config the divisor below falls back to 100.
            if (remoteConfigManager != null) {
                defCurr = remoteConfigManager.getDefCurr();
            } else {
                defCurr = null;
            }
            boolean hideStatus = true;
            Integer payableAmount;
            Integer commissionAmount;
            if (affiliateOrderData != null) {
                // a missing or blank currency setting divides by 100
                Double payable = affiliateOrderData.getPayableAmount();
                // Example: a payable of 2599.0 with no currency setting gives 2599.0 / 100 =
                // 25.99, which the int cast truncates to 25; a setting of "10" gives 259. A
                // non-numeric setting makes Integer.parseInt throw NumberFormatException.
                payableAmount = payable == null ? null
                        : Integer.valueOf((int) (payable.doubleValue()
                        / (defCurr == null || kotlin.text.StringsKt.isBlank(defCurr) ? 100 : Integer.parseInt(defCurr))));
                Double commission = affiliateOrderData.getCommissionAmount();
                // The commission is scaled the same way, and a null commission stays null rather
                // than becoming 0.
                commissionAmount = commission == null ? null
                        : Integer.valueOf((int) (commission.doubleValue()
                        / (defCurr == null || kotlin.text.StringsKt.isBlank(defCurr) ? 100 : Integer.parseInt(defCurr))));
            } else {
                commissionAmount = null;
                payableAmount = null;
            }
            // The amount is passed as an Integer object, so a missing item or amount reaches the
            // placeholder as null.
            payableText = String.format(this.subtitleText.getResources().getString(R.string.payable_amount_placeholder), payableAmount);
            commissionText = String.format(this.titleText.getResources().getString(R.string.commission_placeholder), commissionAmount);
            // Bits 2 and 4 only; the date, order number and status depend on the item alone.
            long itemDirty = dirty & 6L;
            if (itemDirty != 0L) {
                String orderNumber;
                String date;
                if (affiliateOrderData != null) {
                    OrderStatusType status = affiliateOrderData.getOrderStatus();
                    String statusName;
                    String lowerName;
                    if (status != null && (statusName = status.name()) != null) {
                        // Lower-casing uses the device locale, and the capitalisation below uses
                        // it too.
                        lowerName = statusName.toLowerCase(Locale.getDefault());
                    } else {
                        lowerName = null;
                    }
                    if (lowerName == null) {
                        statusLabel = null;
                    } else {
                        // turns an enum name into readable text with a capital first letter
                        statusLabel = lowerName.replace('_', ' ');
                        Locale locale = Locale.getDefault();
                        // An empty name skips capitalisation and stays empty.
                        if (statusLabel.length() > 0) {
                            char first = statusLabel.charAt(0);
                            if (Character.isLowerCase(first)) {
                                StringBuilder builder = new StringBuilder();
                                char titleCase = Character.toTitleCase(first);
                                // Title case differs from upper case only for a few digraph
                                // letters, and for those the title-case form is kept. Any other
                                // first letter is upper-cased as a one-character string with the
                                // device locale.
                                if (titleCase != Character.toUpperCase(first)) {
                                    builder.append(titleCase);
                                } else {
                                    String head = statusLabel.substring(0, 1);
                                    String upperHead = head.toUpperCase(locale);
                                    builder.append(upperHead);
                                }
                                String rest = statusLabel.substring(1);
                                statusLabel = builder.append(rest).toString();
                            }
                        }
                    }
                    // A present item with no status shows empty text, while a missing item leaves
                    // the text null.
                    if (statusLabel == null) {
                        statusLabel = "";
                    }
                    date = affiliateOrderData.getOrderDate();
                    orderNumber = affiliateOrderData.getOrderNumber();
                    // The status is read again here to decide visibility and badge styling below.
                    orderStatus = affiliateOrderData.getOrderStatus();
                } else {
                    date = null;
                    statusLabel = null;
                    orderStatus = null;
                    orderNumber = null;
                }
                // The input pattern treats Z as a literal letter, so the zone comes from the GMT
                // setting on the next line rather than from the string.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                SimpleDateFormat outputFormat = new SimpleDateFormat("d MMM yyyy',' h:mm a", Locale.ENGLISH);
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Example: a time of 18:30:00.000 GMT is shown as 12:00 AM of the following day,
                // since the output zone is five and a half hours ahead.
                outputFormat.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
                if (date != null) {
                    // A string that does not match the input pattern prints a stack trace and
                    // leaves the date text null.
                    try {
                        formattedDate = outputFormat.format(inputFormat.parse(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        formattedDate = null;
                    }
                } else {
                    formattedDate = null;
                }
                // This order-number line goes into dateText, and the formatted date goes into
                // amountText further down.
                orderNumberText = String.format(this.dateText.getResources().getString(R.string.order_number_placeholder), orderNumber);
                // A null item also leaves the status null, so its badge is hidden too.
                if (orderStatus != null) {
                    hideStatus = false;
                }
                if (itemDirty != 0L) {
                    dirty |= hideStatus ? 16L : 8L;
                }
                // The status view is hidden when the item has no status.
                statusVisibility = hideStatus ? View.GONE : View.VISIBLE;
            } else {
                // Reached when only the config changed. These defaults are never written, because
                // the item views update only under mask 6.
                formattedDate = null;
                orderNumberText = null;
                statusLabel = null;
                statusVisibility = View.VISIBLE;
                orderStatus = null;
            }
        } else {
            // With no bit set, every value stays at its default and neither write block below
            // runs.
            formattedDate = null;
            payableText = null;
            commissionText = null;
            orderNumberText = null;
            statusLabel = null;
            statusVisibility = View.VISIBLE;
            orderStatus = null;
        }
        if ((dirty & 7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, commissionText);
            TextViewBindingAdapter.setText(this.subtitleText, payableText);
        }
        // The badge is styled only when a status exists. Without one the previous colour and
        // background remain, but the view is GONE.
        if ((dirty & 6L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, formattedDate);
            TextViewBindingAdapter.setText(this.dateText, orderNumberText);
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
            this.statusText.setVisibility(statusVisibility);
            TextView statusView = this.statusText;
            if (orderStatus != null) {
                Context context = statusView.getContext();
                // text color and background for each order status
                kotlin.Pair<Integer, Drawable> statusStyle;
                // Styling follows the enum's declaration order. Reordering or inserting constants
                // in OrderStatusType changes each status's colour group. Ordinals 0 to 29 are all
                // covered, and any higher ordinal throws NoWhenBranchMatchedException.
                switch (orderStatus.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 24:
                        statusStyle = new kotlin.Pair<>(R.color.red_status, ContextCompat.getDrawable(context, R.drawable.all_round_2dp_red_50));
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                        statusStyle = new kotlin.Pair<>(R.color.blue_status, ContextCompat.getDrawable(context, R.drawable.all_round_2dp_blue_50));
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 29:
                        statusStyle = new kotlin.Pair<>(R.color.yellow_status, ContextCompat.getDrawable(context, R.drawable.all_round_2dp_yellow_50));
                        break;
                    case 17:
                    case 23:
                        statusStyle = new kotlin.Pair<>(R.color.green_status, ContextCompat.getDrawable(context, R.drawable.all_round_2dp_green_50));
                        break;
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                        statusStyle = new kotlin.Pair<>(R.color.orange_status, ContextCompat.getDrawable(context, R.drawable.all_round_2dp_orange_50));
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // The second holds the background drawable and the first the colour resource id.
                statusView.setBackground(statusStyle.getSecond());
                statusView.setTextColor(ContextCompat.getColor(statusView.getContext(), statusStyle.getFirst()));
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No child bindings or observed fields exist here, so the mask alone reports pending
            // work.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both the mask 7 and the mask 6 checks, so a full invalidation
            // recomputes every view.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (58 == variableId) {
            // The config is stored directly rather than through a setter. Its bit 1 refreshes the
            // amounts but not the item views.
            this.mDataHolder = (RemoteConfigManager) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(58);
            super.requestRebind();
            return true;
        }
        // Id 3 is the only other accepted variable, and its value must be an AffiliateOrderData.
        if (3 != variableId) {
            return false;
        }
        setItem((AffiliateOrderData) variable);
        return true;
    }

    @Override
    public void setItem(AffiliateOrderData variable) {
        this.mItem = variable;
        synchronized (this) {
            // Bit 2 passes both masks, so a new item refreshes the amounts as well as the date,
            // number and status.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
