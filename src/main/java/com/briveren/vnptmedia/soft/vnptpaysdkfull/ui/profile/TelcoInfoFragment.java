/*
 * Shows a carrier information screen. It reads the user's name, id, email and phone from the
 * session's user-details map, then inflates its layout with the OpenSans font applied. The back
 * arrow hands off to the activity's back handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;

import java.util.HashMap;

import me.anwarshahriar.calligrapher.Calligrapher;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class TelcoInfoFragment extends Fragment {

    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";

    private SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(getContext());
        // Values are looked up under the keys "username", "userid", "email" and "phone"; a key
        // absent from the map gives null.
        HashMap<String, String> user = session.getUserDetails();
        userName = user.get("username");
        userId = user.get("userid");
        email = user.get("email");
        phone = user.get("phone");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.profile_fragment_telco_info, container, false);

        Calligrapher calligrapher = new Calligrapher(getActivity());
        // Applies the font asset to the whole inflated view tree before it is returned.
        calligrapher.setFont(view,"OpenSans-Regular.ttf");

        ImageView ivBack = (ImageView)view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return view;
    }

}
