/*
 * Fills a dropdown list of recent notifications, inflating a fresh row for each position in both
 * the closed view and the open list. Tapping a row's content does three things in order. It first
 * reports an unread item's draft id to the mark-read listener and tints the row. It then closes
 * the notification popup on whichever fragment the constructor received. Last, it opens a
 * NewsDetailFragment through the hosting MainActivity. Tapping the delete icon passes the draft id
 * to the delete listener. Both listeners are set after construction and are checked for null
 * before they are used.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.MainActivity;
import com.ralrivo.myvinaphone.activities.fragments.FragmentHomeVi;
import com.ralrivo.myvinaphone.activities.fragments.HomeFragment;
import com.ralrivo.myvinaphone.activities.fragments.NewsDetailFragment;
import com.ralrivo.myvinaphone.activities.models.GetRecentNotificationModel;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

import java.util.ArrayList;

public class DropDownNotificationAdapter extends ArrayAdapter<GetRecentNotificationModel.NotificationResult> {
    private ArrayList<GetRecentNotificationModel.NotificationResult> mObjects;
    private Context mContext;
    int mCurrentPosition = -1;
    public static final String TAG = "DropdownAdapter";
    private FragmentHomeVi mFragment;
    private HomeFragment homeFragment;

    /**
     * This constructor is for use from FragmentHomeVi and leaves homeFragment null, so clicks
     * dismiss the popup through mFragment. The same list is held here and by ArrayAdapter, so
     * getCustomView reads items straight from it.
     */
    public DropDownNotificationAdapter(Context context, int resource, ArrayList<GetRecentNotificationModel.NotificationResult> notificationResults, FragmentHomeVi fragment) {
        super(context, resource, notificationResults);
        this.mObjects = notificationResults;
        this.mContext = context;
        this.mFragment = fragment;
    }

    /**
     * This constructor is for use from HomeFragment and leaves mFragment null, so clicks dismiss
     * the popup through homeFragment.
     */
    public DropDownNotificationAdapter(Context context, int resource, ArrayList<GetRecentNotificationModel.NotificationResult> notificationResults, HomeFragment fragment) {
        super(context, resource, notificationResults);
        this.mObjects = notificationResults;
        this.mContext = context;
        this.homeFragment = fragment;
    }

    /**
     * Receives the draft id of an unread notification the user has just opened.
     */
    public interface ClickMarkRead {
        public void onClickMarkRead(String item);
    }

    public void setMarkReadListener(ClickMarkRead clickMarkRead) {
        this.callback = clickMarkRead;
    }

    private ClickMarkRead callback;

    /**
     * Receives the draft id of the row whose delete icon was tapped. The id is not checked for
     * null before it is passed.
     */
    public interface ClickMarkDelete {
        public void onClickMarkDelete(String draftId);
    }

    public void setMarkDeleteListener(ClickMarkDelete clickMarkDelete) {
        this.callbackDelete = clickMarkDelete;
    }

    private ClickMarkDelete callbackDelete;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * getView and getDropDownView both route here. convertView is ignored and a new row is
     * inflated on every call, so nothing from a previously bound row carries over. A null title or
     * body leaves the layout's default text in place.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        final GetRecentNotificationModel.NotificationResult model = mObjects.get(position);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.item_notification_new_layout, parent, false);

        LinearLayout lnContent = (LinearLayout) row.findViewById(R.id.lnContent);
        TextView tvTitleNoti = (TextView) row.findViewById(R.id.tvTitleNoti);
        TextView tvContent = (TextView) row.findViewById(R.id.tvContent);
        RelativeLayout mRlRoot = (RelativeLayout) row.findViewById(R.id.rlRoot);
        ImageView ivDelete = (ImageView) row.findViewById(R.id.ivDelete);

        if (model.getTitle() != null) {
            tvTitleNoti.setText(model.getTitle());
        }

        if (model.getBody() != null) {
            tvContent.setText(model.getBody());
        }

        // Only the exact value "1" tints the row; any other value, including null, keeps the
        // layout's background.
        if (model.getIsRead() != null) {
            if (model.getIsRead().equals("1")) {
                mRlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.start_app_color));
            }
        }

        lnContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mark-read fires only when a listener is set, the draft id is non-null and isRead
                // is exactly "0". The row is tinted at once, without waiting on the listener, and
                // the model itself is not changed here.
                if (callback != null && model.getDraftId() != null) {
                    if ("0".equals(model.getIsRead())) {
                        callback.onClickMarkRead(model.getDraftId());
                        mRlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.start_app_color));
                    }
                }

                NewsDetailFragment myFragment;
                final Bundle bundle = new Bundle();
                // Only category "1" puts the reference object id into the bundle as "news_id". Any
                // other category still opens NewsDetailFragment, but with an empty bundle.
                switch (model.getCategoryId()) {
                    case "1":
                        bundle.putString("news_id", model.getRefObjectId());
                        break;
                    default:
                        break;
                }

                // The popup is closed before the detail fragment is added. At most one of the two
                // fragments is set, depending on which constructor was used.
                if (mFragment != null) {
                    mFragment.dismissPopupNotification();
                } else if (homeFragment != null) {
                    homeFragment.dismissPopupNotification();
                }

                // Further down, the context is cast to MainActivity, so the adapter must be built
                // with that activity as its context.
                myFragment = new NewsDetailFragment();
                myFragment.setArguments(bundle);
                ((MainActivity) mContext).addFragment(myFragment, AnimationType.Horizontal, true);
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callbackDelete != null) {
                    callbackDelete.onClickMarkDelete(model.getDraftId());
                }
            }
        });

        return row;
    }

    /**
     * Logs and stores the position, then calls notifyDataSetChanged so the attached list redraws
     * its rows.
     */
    public void setSelectedItem(int position) {
        Log.i(TAG, "setSelectedItem: " + position);
        mCurrentPosition = position;
        notifyDataSetChanged();
    }
}
