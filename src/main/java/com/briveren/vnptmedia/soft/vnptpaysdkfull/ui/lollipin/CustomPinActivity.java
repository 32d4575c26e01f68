package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declares no members; all behaviour is inherited from AppCompatActivity.
 */
public class CustomPinActivity extends AppCompatActivity {
}
