/*
 * Spinner adapter whose dropdown styles the first four positions differently. Position 0 acts as
 * an invisible placeholder row, positions 1 to 3 each get their own background drawable, and later
 * positions keep the layout's default look. Rows are inflated fresh for every call, so the styling
 * set for one position is never seen at another.
 */
package com.ralrivo.myvinaphone.activities.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrivo.myvinaphone.R;

import java.util.ArrayList;

public class SpinnerTuTaoAdapter extends ArrayAdapter<String>{

    Context context;
    private int layoutRes;
    public ArrayList<String> objects;
    /**
     * Holds the text view of the most recently built dropdown row and is overwritten on each
     * getDropDownView call.
     */
    TextView txtSpace;

    public SpinnerTuTaoAdapter(Context context, int layoutRes, ArrayList<String> objects) {
        super(context, layoutRes, objects);
        this.objects = objects;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = getCustomView(position, convertView, parent);
        // The layout must contain relItem, txtSpace and radius. If any of them is missing, the
        // matching branch below fails with a null reference.
        RelativeLayout layout= (RelativeLayout)view.findViewById(R.id.relItem);
        txtSpace = (TextView)view.findViewById(R.id.txtSpace);
        ImageView viewDot = (ImageView)view.findViewById(R.id.radius);

        switch(position) {
            case 0:
                // Default selected Spinner item
                layout.setBackgroundResource(R.drawable.item_spinner_tutao_tranfarent);
                // An alpha of 00 makes the text fully transparent, so together with the
                // transparent background and the hidden dot, position 0 takes up space but shows
                // nothing.
                txtSpace.setTextColor(Color.parseColor("#00000000"));
                viewDot.setVisibility(View.GONE);
                break;

            case 1:
                // Here Custom Background for Spinner Row

                layout.setBackgroundResource(R.drawable.item_spinner_tutao_1);

                break;

            case 2:
                // Here Custom Background for Spinner Row

                layout.setBackgroundResource(R.drawable.item_spinner_tutao_2);

                break;

            case 3:
                // Here Custom Background for Spinner Row

                layout.setBackgroundResource(R.drawable.item_spinner_tutao_3);

                break;

            // Positions 4 and above are left exactly as getCustomView inflated them.
            default:
                break;
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Both the closed spinner and the dropdown start from this unstyled row. Only getDropDownView
     * adds the per-position styling, so the selected item is shown without it.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(layoutRes, parent, false);
        TextView tvSpinnerMenhGia = (TextView) row.findViewById(R.id.txtSpace);
        tvSpinnerMenhGia.setText(objects.get(position));

        return row;

    }


}
