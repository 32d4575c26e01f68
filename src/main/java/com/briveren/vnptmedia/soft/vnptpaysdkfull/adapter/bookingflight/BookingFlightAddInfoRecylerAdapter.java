/*
 * Shows one collapsible passenger form per CustomerInput and reads and writes only the first child
 * of each. Listeners set up once per holder write typed names, masked birth dates, chosen sex and
 * the expanded state back into that child. They use the holder's adapter position at event time,
 * so a later bind redraws what the user entered. Binding shows at most one validation message per
 * row, picked by the child's error code. The sex picker is a dialog shown through the given
 * FragmentManager, and picking a value clears the error and rebinds the row.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bookingflight;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CustomerInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightSexDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.MaskedEditText;

import java.util.ArrayList;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class BookingFlightAddInfoRecylerAdapter extends RecyclerView.Adapter<BookingFlightAddInfoRecylerAdapter.AddInfoViewHolder> {
    private Context mContext;
    /**
     * Each item must have at least one child, since bind and every listener use children.get(0);
     * an empty children list throws IndexOutOfBoundsException.
     */
    private ArrayList<CustomerInput> mList;
    /**
     * Used only to show the sex picker dialog.
     */
    private FragmentManager mFragmentManager;

    public BookingFlightAddInfoRecylerAdapter(Context mContext, ArrayList<CustomerInput> mList, FragmentManager mFragmentManager) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFragmentManager = mFragmentManager;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    @Override
    public BookingFlightAddInfoRecylerAdapter.AddInfoViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        return new BookingFlightAddInfoRecylerAdapter.AddInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_flight_cust_input_child_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final BookingFlightAddInfoRecylerAdapter.AddInfoViewHolder holder, final int position) {
        holder.nameInput.setText(mList.get(position).children.get(0).getName());
        holder.dobInput.setText(mList.get(position).children.get(0).getDob());
        holder.sexInput.setText(mList.get(position).children.get(0).getSex());
        holder.expandGroupText.setText(mList.get(position).children.get(0).getTitle());
        // The expanded state comes from the model, so a recycled holder does not keep the open or
        // closed state of the row it showed before.
        if (mList.get(position).children.get(0).isExpand()) {
            holder.infoLayout.setVisibility(View.VISIBLE);
        } else {

            holder.infoLayout.setVisibility(View.GONE);

        }
        // -1 means no error, and all three messages are hidden.
        if (mList.get(position).children.get(0).getError() == -1) {
            holder.getInvalidNameError().setVisibility(View.GONE);
            holder.getInvalidDobError().setVisibility(View.GONE);
            holder.getInvalidSexError().setVisibility(View.GONE);
        } else {


            // Error codes: 1 = name, 2 = sex, 3 = date of birth
            switch (mList.get(position).children.get(0).getError()) {
                case 1:

                    // The text is replaced only when the field is empty; otherwise the message
                    // keeps whatever text it already had from the layout or an earlier bind.
                    if (TextUtils.isEmpty(mList.get(position).children.get(0).getName())) {
                        holder.getInvalidNameError().setText("Bạn vui lòng nhập họ và tên");
                    }
                    holder.getInvalidNameError().setVisibility(View.VISIBLE);
                    holder.getInvalidDobError().setVisibility(View.GONE);
                    holder.getInvalidSexError().setVisibility(View.GONE);
                    break;
                case 2:
                    if (TextUtils.isEmpty(mList.get(position).children.get(0).getSex())) {
                        holder.getInvalidSexError().setText("Bạn vui lòng nhập giới tính");
                    }
                    holder.getInvalidNameError().setVisibility(View.GONE);
                    holder.getInvalidDobError().setVisibility(View.GONE);
                    holder.getInvalidSexError().setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (TextUtils.isEmpty(mList.get(position).children.get(0).getDob())) {
                        holder.getInvalidDobError().setText("Bạn vui lòng nhập ngày sinh");
                    }
                    holder.getInvalidNameError().setVisibility(View.GONE);
                    holder.getInvalidSexError().setVisibility(View.GONE);
                    holder.getInvalidDobError().setVisibility(View.VISIBLE);
                    break;

                // Any other code hides every message, the same as -1.
                default:
                    holder.getInvalidNameError().setVisibility(View.GONE);
                    holder.getInvalidSexError().setVisibility(View.GONE);
                    holder.getInvalidDobError().setVisibility(View.GONE);
                    break;
            }
        }


    }

    /**
     * Inner class, so its listeners can reach mList, mContext and mFragmentManager of the adapter.
     */
    public class AddInfoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout nameInputLayout;
        private EditText nameInput;
        private TextView invalidNameError;
        private MaskedEditText dobInput;
        LinearLayout dobInputLayout;
        private TextView invalidDobError;
        private TextView sexInput;
        LinearLayout sexInputLayout;
        private TextView invalidSexError;
        private ImageView expandDropdown;
        private LinearLayout infoLayout;
        private TextView expandGroupText;
        private LinearLayout expandLayout;
        /**
         * Kept so the pick callback can dismiss the dialog that raised it.
         */
        private BookingFlightSexDialogFragment sexDialogFragment;

        public EditText getDobInput() {
            return dobInput;
        }

        public TextView getInvalidDobError() {
            return invalidDobError;
        }

        public TextView getInvalidNameError() {
            return invalidNameError;
        }

        public TextView getInvalidSexError() {
            return invalidSexError;
        }

        public EditText getNameInput() {
            return nameInput;
        }

        public TextView getSexInput() {
            return sexInput;
        }

        public AddInfoViewHolder(View itemView) {
            super(itemView);
            nameInput = itemView.findViewById(R.id.nameInput);
            nameInputLayout = itemView.findViewById(R.id.nameInputLayout);
            invalidNameError = itemView.findViewById(R.id.invalid_name_error);
            dobInput = itemView.findViewById(R.id.dobInput);
            // Set once here because a holder is created once and then reused across binds.
            dobInput.setMask("##/##/####");
            dobInputLayout = itemView.findViewById(R.id.dobInputLayout);
            invalidDobError = itemView.findViewById(R.id.invalid_dob_error);
            sexInput = itemView.findViewById(R.id.sexInput);
            sexInputLayout = itemView.findViewById(R.id.sexInputLayout);
            invalidSexError = itemView.findViewById(R.id.invalid_sex_error);
            expandGroupText = itemView.findViewById(R.id.expand_group_text);
            expandDropdown = itemView.findViewById(R.id.expand_dropdown);
            infoLayout = itemView.findViewById(R.id.infoLayout);
            expandLayout = itemView.findViewById(R.id.expandLayout);

            // Like the other listeners, this is attached once and looks up getAdapterPosition()
            // when it fires, so it acts on whatever row the holder shows at that moment.
            expandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isShown is also false when an ancestor is hidden, and in that case this
                    // branch opens the section.
                    if (infoLayout.isShown()) {
                        infoLayout.setVisibility(View.GONE);
                        mList.get(getAdapterPosition()).children.get(0).setExpand(false);
                    } else {
                        infoLayout.setVisibility(View.VISIBLE);
                        infoLayout.requestFocus();
                        mList.get(getAdapterPosition()).children.get(0).setExpand(true);

                    }
                }
            });

            nameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit stores the whole text in the model; it does not change the error
                    // code, so a shown name message stays until the row is rebound with another
                    // code.
                    mList.get(getAdapterPosition()).children.get(0).setName(editable.toString());
                }
            });
            nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        // The field's frame turns blue while it has focus and back to the main
                        // background when focus leaves.
                        nameInputLayout.setBackground(BookingFlightAddInfoRecylerAdapter.this.mContext.getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        nameInputLayout.setBackground(BookingFlightAddInfoRecylerAdapter.this.mContext.getResources().getDrawable(R.drawable.custom_bg_main));
                    }
                }
            });
            dobInput.setMaskChangeListener(new MaskedEditText.OnMaskEdittextChange() {
                @Override
                public void onChangeText(String text) {
                    // The birth date reaches the model through the mask's callback, not a
                    // TextWatcher, as whatever text MaskedEditText passes.
                    mList.get(getAdapterPosition()).children.get(0).setDob(text);

                }
            });

            dobInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        dobInputLayout.setBackground(BookingFlightAddInfoRecylerAdapter.this.mContext.getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        dobInputLayout.setBackground(BookingFlightAddInfoRecylerAdapter.this.mContext.getResources().getDrawable(R.drawable.custom_bg_main));
                    }
                }
            });
            // The two choices offered by the sex dialog, built once per holder.
            final ArrayList<String> sexList = new ArrayList<>();
            sexList.add(new String("Nam"));
            sexList.add(new String("Nữ"));
            sexInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is made on every tap and replaces the stored one.
                    sexDialogFragment = BookingFlightSexDialogFragment.newInstance(sexList, new BookingFlightSexDialogFragment.SexItemClickListener() {
                        @Override
                        public void onItemClick(String item) {
                            // The order matters: store the choice, close the dialog, show it,
                            // reset the error to -1, then rebind, so the rebind hides any sex
                            // message still shown.
                            mList.get(getAdapterPosition()).children.get(0).setSex(item);
                            if (sexDialogFragment != null) {
                                sexDialogFragment.dismiss();
                            }
                            sexInput.setText(item);
                            mList.get(getAdapterPosition()).children.get(0).setError(-1);
                            BookingFlightAddInfoRecylerAdapter.this.notifyItemChanged(getAdapterPosition());
                        }
                    });
                    // Shown with the tag "sexDialogFragment".
                    sexDialogFragment.show(mFragmentManager, "sexDialogFragment");
                }
            });
            sexInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        sexInputLayout.setBackground(BookingFlightAddInfoRecylerAdapter.this.mContext.getResources().getDrawable(R.drawable.custom_bg_blue));
                    } else {
                        sexInputLayout.setBackground(BookingFlightAddInfoRecylerAdapter.this.mContext.getResources().getDrawable(R.drawable.custom_bg_main));
                    }
                }
            });
        }
    }

}
