/*
 * Lets the user pick a departure and destination, one or two dates, and adult, child and toddler
 * counts for a Vietnam Airlines ticket search. onCreate wires the panels and reads the expected
 * airline config version from the cached service config. onResume then, once per instance, decides
 * whether the cached airline map is current; if it is not, it starts GetVNAConfigTask to fetch and
 * store a new one. Chosen places come back through onActivityResult from
 * UIV3VNAChooseAddressActivity. Dates go through showDatePicker and updateTime, and passenger taps
 * go through chosePersonClick, which keeps each count within limits tied to the adult count.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.rey.material.app.DatePickerDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietNamAirlineConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineVersion;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.ConfigService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3ChosePersonPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3ChosePlaceToGoPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget.UIV3VNATabSelector;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

public class UIV3VNAChosePlaceToGo extends BaseActivity implements UIV3VNATabSelector.VNATabSelect, UIV3ChosePersonPanel.ChosePersonClick {
    private UIV3NavigationBar uiv3NavigationBar;
    private UIV3VNATabSelector uiv3VNATabSelector;
    /**
     * Counter panels for adults, children and toddlers; chosePersonClick reads all three whenever
     * it bounds any one count.
     */
    private UIV3ChosePersonPanel chosePersonPerson, chosePersonChildren, chosePersonTodder;
    private UIV3ChosePlaceToGoPanel chosePlaceToGoPanel;
    private RelativeLayout dateContainer, dateContainer2;
    private UIV3TextView textDate1, textDate2;

    private UIV3Button buttonContinue;

    /**
     * Set on the first onResume, so the config check and fetch run once per activity instance and
     * not again on each return from a picker.
     */
    private boolean isCheckForGetMap = false;

    private SessionManager session;
    private String vnaConfig = "";
    /**
     * Parsed airline config, filled from the session cache in onResume or from a fresh download in
     * GetVNAConfigTask.
     */
    private VietNamAirlineConfig vietNamAirlineConfig;

    /**
     * Last chosen departure and destination; both are passed to the panel together, so picking one
     * side keeps the other side shown.
     */
    private VietnamAirlineLocation locationGo, locationDest;
    /**
     * Config version expected for the airline service, read in onCreate; -1 means none was found
     * or parsing failed, and onResume then always fetches.
     */
    private int versions = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.uiv3_chose_place_to_go_activity);

        session = new SessionManager(this);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Mua Vé Máy Bay Vietnam Airlines");
        uiv3VNATabSelector = findViewById(R.id.tabseclector);
        uiv3VNATabSelector.setVnaTabSelect(this);
        chosePersonPerson = findViewById(R.id.chose_person_1);
        chosePersonChildren = findViewById(R.id.chose_person_2);
        chosePersonTodder = findViewById(R.id.chose_person_3);
        chosePersonPerson.setTypeOfCustomer(UIV3ChosePersonPanel.TypeOfCustomer.PERSON);
        chosePersonChildren.setTypeOfCustomer(UIV3ChosePersonPanel.TypeOfCustomer.CHILDREN);
        chosePersonTodder.setTypeOfCustomer(UIV3ChosePersonPanel.TypeOfCustomer.TODDER);
        chosePersonPerson.setChosePersonClick(this);
        chosePersonChildren.setChosePersonClick(this);
        chosePersonTodder.setChosePersonClick(this);
        buttonContinue = findViewById(R.id.button_continue);
        buttonContinue.setButtonState(false, false);
        dateContainer = findViewById(R.id.date_container);
        dateContainer2 = findViewById(R.id.date_container2);
        textDate1 = findViewById(R.id.text_date_content1);
        textDate2 = findViewById(R.id.text_date_content2);
        // Both date fields share showDatePicker; the number 1 or 2 tells updateTime which text
        // view to fill.
        dateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(1);
            }
        });
        dateContainer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(2);
            }
        });
        chosePlaceToGoPanel = findViewById(R.id.chose_place_to_go_panel);

        chosePlaceToGoPanel.setStartClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 with IS_GO true marks the departure pick; onActivityResult uses
                // the code to know which location came back.
                Intent intent = new Intent(UIV3VNAChosePlaceToGo.this, UIV3VNAChooseAddressActivity.class);
                intent.putExtra("IS_GO", true);
                startActivityForResult(intent, 100);
            }
        });

        chosePlaceToGoPanel.setEndClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 with IS_GO false marks the destination pick.
                Intent intent = new Intent(UIV3VNAChosePlaceToGo.this, UIV3VNAChooseAddressActivity.class);
                intent.putExtra("IS_GO", false);
                startActivityForResult(intent, 101);
            }
        });

        //lấy phiên bản config
        try {
            // Any failure here, such as no cached service config or a config without a version, is
            // caught and leaves versions at -1.
            List<ServiceGroup> _groups = new Gson().fromJson(session.getConfigService(), ConfigServiceResponse.class).getListServiceGroup();
            for (ServiceGroup group : _groups) {
                if (group.getListService() != null && group.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : group.getListService()) {
                        // The service code is matched ignoring case; the break ends only the scan
                        // of this group's services, so later groups are still checked and a later
                        // match would overwrite versions.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("VE_VIETNAM_AIRLINES")) {
                            String config = serviceConfig.getConfig();
                            if (!TextUtils.isEmpty(config)) {
                                VietnamAirlineVersion version = new Gson().fromJson(config, VietnamAirlineVersion.class);
                                versions = version.getVersion();
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so data is read only when a result was set.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                locationGo = (VietnamAirlineLocation) data.getSerializableExtra("data");
                chosePlaceToGoPanel.setData(locationGo, locationDest);
            } else if (requestCode == 101) {
                locationDest = (VietnamAirlineLocation) data.getSerializableExtra("data");
                chosePlaceToGoPanel.setData(locationGo, locationDest);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isCheckForGetMap) {
            isCheckForGetMap = true;
            // kiểm tra xem đã có file config chưa, đã có config file rồi thì kiểm tra xem có bản update mới không
            boolean isHadNewVersion = true;
            // The download is skipped only when a map and a stored version are both cached and the
            // stored version is at least the expected one; for example stored 3 with expected 3
            // keeps the cache, and stored 2 with expected 3 fetches again.
            if (!TextUtils.isEmpty(session.getVnaMapDepart()) && !TextUtils.isEmpty(session.getVNAVersionConfig())) {
                String mVersionConfig = session.getVNAVersionConfig();
                try {
                    // Integer.valueOf throws on a non-numeric stored version; that case counts as
                    // up to date, and the cache is used.
                    if (this.versions != -1 && Integer.valueOf(mVersionConfig) >= Integer.valueOf(versions)) {
                        isHadNewVersion = false;
                    }
                } catch (Exception ex) {
                    isHadNewVersion = false;
                }
            }

            //có version mới thì cho update lại config
            if (isHadNewVersion) {
                // The cached map is loaded first, so the screen has data while the download runs;
                // GetVNAConfigTask replaces it only after a successful reply.
                if (!TextUtils.isEmpty(session.getVnaMapDepart())) {
                    try {
                        vietNamAirlineConfig = new Gson().fromJson(session.getVnaMapDepart(), VietNamAirlineConfig.class);
                    } catch (Exception e) {
                    }
                }
                //lấy config version mới
                new GetVNAConfigTask(this.versions).execute();
            } else {
                try {
                    vietNamAirlineConfig = new Gson().fromJson(session.getVnaMapDepart(), VietNamAirlineConfig.class);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void tabSeclect(int position) {
        // Tab position 1 hides the second date field; any other position shows it.
        if (position == 1) {
            dateContainer2.setVisibility(View.GONE);
        } else {
            dateContainer2.setVisibility(View.VISIBLE);
        }
    }

    private void showDatePicker(int type) {
        Calendar cal = Calendar.getInstance();
        // The dialog is kept in a field because the button listeners read it from there; each call
        // replaces it with a new dialog.
        datePickerDialog = new DatePickerDialog(this);
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, 200);
        // Selectable dates run from now to 200 years ahead, and the picker opens on today.
        datePickerDialog.dateRange(cal.getTimeInMillis(),
                max.getTimeInMillis());
        datePickerDialog.positiveAction("Chọn");
        datePickerDialog
                .positiveActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar calendar = datePickerDialog.getCalendar();
                        // The chosen day is set to 00:00:00 before it is passed on, so updateTime
                        // gets the start of that day.
                        calendar.set(datePickerDialog.getYear(),
                                datePickerDialog.getMonth(),
                                datePickerDialog.getDay(), 0, 0, 0);
                        updateTime(type, calendar.getTimeInMillis());
                        datePickerDialog.dismiss();
                    }

                });
        datePickerDialog.negativeAction("Hủy bỏ");
        datePickerDialog
                .negativeActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePickerDialog.dismiss();
                    }
                });
        datePickerDialog.date(cal.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * @param min : = true la cong
     */
    @Override
    public void chosePersonClick(boolean min, UIV3ChosePersonPanel.TypeOfCustomer typeOfCustomer) {
        // min true adds one and min false removes one.
        if (typeOfCustomer == UIV3ChosePersonPanel.TypeOfCustomer.PERSON) {
            int person = chosePersonPerson.getNumberPerson();
            if (min) {
                // Adults stay between 1 and 9.
                if (person < 9) {
                    chosePersonPerson.setNumberPerson(chosePersonPerson.getNumberPerson() + 1);
                }
            } else {
                if (person > 1) {
                    chosePersonPerson.setNumberPerson(chosePersonPerson.getNumberPerson() - 1);
                }
            }
        }
        if (typeOfCustomer == UIV3ChosePersonPanel.TypeOfCustomer.CHILDREN) {
            int children = chosePersonChildren.getNumberPerson();
            if (min) {
                // Children may rise only while below twice the adults minus the toddlers; for
                // example 2 adults and 1 toddler give 4 - 1 = 3, so children can reach 3 but not
                // 4.
                if (children < chosePersonPerson.getNumberPerson() * 2 - chosePersonTodder.getNumberPerson()) {
                    chosePersonChildren.setNumberPerson(chosePersonChildren.getNumberPerson() + 1);
                }
            } else {
                if (children > 0) {
                    chosePersonChildren.setNumberPerson(chosePersonChildren.getNumberPerson() - 1);
                }
            }
        }
        if (typeOfCustomer == UIV3ChosePersonPanel.TypeOfCustomer.TODDER) {
            if (min) {
                // Toddlers need both room under twice the adults minus the children and fewer
                // toddlers than adults; with 2 adults and 1 child the first bound allows 3, but
                // the second caps toddlers at 2.
                if (chosePersonTodder.getNumberPerson() < chosePersonPerson.getNumberPerson() * 2 - chosePersonChildren.getNumberPerson()
                        && chosePersonTodder.getNumberPerson() < chosePersonPerson.getNumberPerson()) {
                    chosePersonTodder.setNumberPerson(chosePersonTodder.getNumberPerson() + 1);
                }
            } else {
                if (chosePersonTodder.getNumberPerson() > 0) {
                    chosePersonTodder.setNumberPerson(chosePersonTodder.getNumberPerson() - 1);
                }
            }
        }
    }

    DatePickerDialog datePickerDialog;

    public void updateTime(int i, long millisecond) {
        // A time of zero or less is ignored; type 1 fills the first date text, and any other value
        // fills the second, both as dd/MM/yyyy.
        if (millisecond > 0) {
            try {
                if (i == 1) {
                    textDate1.setText(new SimpleDateFormat(
                            "dd/MM/yyyy").format(new Date(millisecond)));
                } else {
                    textDate2.setText(new SimpleDateFormat(
                            "dd/MM/yyyy").format(new Date(millisecond)));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Downloads the airline config for one version off the main thread while a progress dialog is
     * shown, and caches it only when the reply reports success.
     */
    class GetVNAConfigTask extends AsyncTask<String, String, String> {
        private AwesomeProgressDialog mDialog;
        private int version;

        public GetVNAConfigTask(int mVersion) {
            this.version = mVersion;
            mDialog = new AwesomeProgressDialog(UIV3VNAChosePlaceToGo.this);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The version is sent as text, so with no version found it is sent as -1.
            return ConfigService.getVnaConfig(version + "");
        }

        @Override
        protected void onCancelled() {
            if (mDialog != null)
                mDialog.hide();
        }

        @Override
        protected void onPostExecute(String s) {
            if (mDialog != null)
                mDialog.hide();
            if (!TextUtils.isEmpty(s)) {
                try {
                    VietNamAirlineConfig airlineConfig = new Gson().fromJson(s, VietNamAirlineConfig.class);
                    // Only error code 00 is accepted; any other code or a parse failure leaves the
                    // cached config and the stored version unchanged.
                    if (airlineConfig != null && airlineConfig.getErrorCode().equalsIgnoreCase("00")) {
                        vietNamAirlineConfig = airlineConfig;
                        // The raw reply string is cached, together with the version it was fetched
                        // for.
                        session.setVnaMapProvince(s);
                        // version + "" is never empty, so the version is always stored with an
                        // accepted reply.
                        if (!TextUtils.isEmpty(version + "")) {
                            session.setVnaVersionConfig(version + "");
                        }
                    }
                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
            }
        }

        @Override
        protected void onPreExecute() {
            if (mDialog != null)
                mDialog.show();
        }
    }
}
