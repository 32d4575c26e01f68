/*
 * Supplies one section of a sectioned list: a header showing the section title with an avatar,
 * then one row per linked account. The base section receives the two layouts, the adapter asks
 * getContentItemsTotal for the row count, creates holders through the two factory methods and
 * calls the bind methods. Those methods fill rows from the list and route a delete tap to
 * ClickListener together with the section title.
 */
package com.briveren.egov.vnptid.sdk.accountlink;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briveren.egov.vnptid.sdk.R;
import com.briveren.egov.vnptid.sdk.R2;
import com.briveren.egov.vnptid.sdk.sectionedadapter.VnptIdSection;
import com.briveren.egov.vnptid.sdk.sectionedadapter.VnptIdSectionParameters;

import java.util.List;

public final class VnptIdAccountLinkListSection extends VnptIdSection {
	private final ClickListener clickListener;
	private final String title;
	private Context context;
	private final List<VnptIdItemListAccountLink> list;

	/**
	 * The list is kept by reference, so changes the caller makes to it, directly or through
	 * getListItem, show up at the next bind.
	 */
	public VnptIdAccountLinkListSection(String title, List<VnptIdItemListAccountLink> list, ClickListener clickListener,
			Context context) {
		super(VnptIdSectionParameters.builder().itemResourceId(R.layout.vnptid_item_authentication)
				.headerResourceId(R.layout.vnptid_item_authentication_header).build());
		this.title = title;
		this.list = list;
		this.clickListener = clickListener;
		this.context = context;
	}
	
	public List<VnptIdItemListAccountLink> getListItem(){
		return list;
	}
	
	@Override
	public int getContentItemsTotal() {
		// A null list reports zero rows instead of failing on size().
		if (list != null) {
			return list.size();
		}
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder getItemViewHolder(View view) {
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
		VnptIdItemListAccountLink acountLink = list.get(position);
		itemHolder.tvAuthent.setText("Tên tài khoản");
		itemHolder.ivEdit.setImageResource(R.drawable.vnptid_ic_delete);
		itemHolder.tvContent.setVisibility(View.VISIBLE);
		itemHolder.tvContent.setTypeface(Typeface.DEFAULT_BOLD);
		itemHolder.tvContent.setText(acountLink.getUsername());
		// The position is read when the tap happens, not captured at bind time, so a recycled
		// holder reports where it currently sits; the title tells the listener which section the
		// row belongs to.
		itemHolder.ivEdit.setOnClickListener(v -> clickListener.onItemDeleteClicked(title, itemHolder.getAdapterPosition()));
		// The level strip inside llLoa is hidden for every account row.
		itemHolder.llLoa.setVisibility(View.GONE);

	}

	@Override
	public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
		return new HeaderViewHolder(view);
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
		// Glide shows the default avatar while loading and again if the load fails, cropped to
		// fill the image view.
		RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.vnptid_ic_avatar_icon)
				.error(R.drawable.vnptid_ic_avatar_icon);
		final HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;
		headerHolder.txtHeaderAuthent.setText(title);
		headerHolder.ivEditHeader.setVisibility(View.GONE);
		 // Only the first account's icon, appended to a fixed base address, becomes the header
		 // avatar; a null or empty list leaves the image as it was.
		 if (list != null) {
			 if (list.size() > 0){
				 Glide.with(context).load("https://static.example/"+list.get(0).getIcon()).apply(options).into(headerHolder.ivAvataHeader);
			 }
		 }
	}

	/**
	 * ButterKnife.bind locates the companion binding class by this holder's name and fills the
	 * annotated fields; the annotations use R2 ids because R ids in a library module are not
	 * compile-time constants.
	 */
	final class HeaderViewHolder extends RecyclerView.ViewHolder {
		@BindView(R2.id.txt_header_authent)
		TextView txtHeaderAuthent;
		@BindView(R2.id.iv_edit_header)
		ImageView ivEditHeader;
		@BindView(R2.id.iv_avata_header)
		ImageView ivAvataHeader;

		HeaderViewHolder(View itemView) {
			super(itemView);
			// Binding in the constructor means the fields are set before the adapter calls
			// onBindHeaderViewHolder.
			ButterKnife.bind(this, itemView);
		}
	}

	public interface ClickListener {
		void onItemDeleteClicked(String section, int position);
	}

	final class ItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R2.id.tv_authent)
		TextView tvAuthent;
		@BindView(R2.id.tv_content)
		TextView tvContent;
		@BindView(R2.id.iv_edit)
		ImageView ivEdit;
		@BindView(R2.id.ll_loa)
		View llLoa;
		@BindView(R2.id.view_loa1)
		View viewLoa1;
		@BindView(R2.id.view_loa2)
		View viewLoa2;
		@BindView(R2.id.view_loa3)
		View viewLoa3;
		@BindView(R2.id.view_loa4)
		View viewLoa4;

		ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
