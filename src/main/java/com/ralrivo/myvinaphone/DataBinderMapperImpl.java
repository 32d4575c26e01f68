/*
 * Turns an inflated root view and a layout resource id into the matching typed ViewDataBinding for
 * the data-bound layouts listed here, and answers the reverse lookups the binding framework asks
 * for. A layout id is first translated through a sparse table into a small local constant. The
 * root view's tag is then compared with the single string expected for that layout, and only a
 * matching tag produces a binding object; a mismatch throws. Tags map back to layout ids through a
 * separate string map, binding-field ids map to names through a one-entry table, and two
 * dependency mappers are returned for layouts not listed here. The constants, the id table, the
 * switch cases and the tag map must all list the same layouts, or the lookups disagree.
 */
package com.ralrivo.myvinaphone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrivo.myvinaphone.databinding.ActivityMainBindingImpl;
import com.ralrivo.myvinaphone.databinding.CustomTabBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentCommonBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentDatapackageCompareBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentDatapackageDetailItemBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentDrawerBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentGameListBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentGameLixiBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentGameLixiHelpBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentGameLixiHistoryBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentGameRouletteBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentGameRouletteRuleBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentGameRuleBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentGameSupervBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentGameSupervHistoryBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentGameWebviewBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHelpserviceBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHelpserviceRequestBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHelpserviceRequestDetailBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHelpserviceSentBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHomeQrcodeBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHomebundle2020BindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHomebundleHomecomboLeaderInfoBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHomebundleManageMemberBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHomecomboBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHomefamilyBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHomefiberBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHomemytvBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentHomephoneBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentPackageBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentPackageDigilifeBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentPackageGtgtBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentPackageInternetAndTelevisionBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentPackagePhoneBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentSearchBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentSearchResultBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentSearchResultContentBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentVinSimInfoBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentVinSimRegisterBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentVinSimReviewBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentVinaphoneplusDetailItemBindingImpl;
import com.ralrivo.myvinaphone.databinding.FragmentVinaphoneplusHomeBindingImpl;
import com.ralrivo.myvinaphone.databinding.ItemHelpserviceRequestBindingImpl;
import com.ralrivo.myvinaphone.databinding.ItemHelpserviceSentBindingImpl;
import com.ralrivo.myvinaphone.databinding.ItemHomebundleManageMemberBindingImpl;
import com.ralrivo.myvinaphone.databinding.ItemSubcriberInfoBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutDatapackageContentBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutDatapackageItemBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomecomboLeader2020BindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomecomboLeaderBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomecomboMember2020BindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomefamilyRegisteredBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomeinternetandtvRegisteredBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomeinternetandtvUnregisterBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomemytvRegisteredBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomemytvUnregisterBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomephoneRegisteredBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleHomephoneUnregisterBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutHomebundleUnregisteraccountBindingImpl;
import com.ralrivo.myvinaphone.databinding.LayoutVinaphoneplusItemBindingImpl;
import com.ralrivo.myvinaphone.databinding.MenuDrawerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The only state is a set of static lookup tables, each filled once during class or holder-class
 * initialisation, so every instance behaves the same. A layout is handled only when it has a put
 * in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder switch and a tag entry in
 * InnerLayoutIdLookup. If the put is missing, getDataBinder returns null for that layout. If the
 * tag entry is missing, getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local layout constants run without gaps from 1 to 61, one per layout, in the alphabetical
   * order of the layout names. They must stay above zero, because the id table reports a missing
   * key as 0 and getDataBinder treats 0 as "not one of these layouts". A constant of 0 would make
   * its layout unreachable. Two equal values would not compile, since both are used as case labels
   * in the same switch.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_CUSTOMTAB = 2;

  private static final int LAYOUT_FRAGMENTCOMMON = 3;

  private static final int LAYOUT_FRAGMENTDATAPACKAGECOMPARE = 4;

  private static final int LAYOUT_FRAGMENTDATAPACKAGEDETAILITEM = 5;

  private static final int LAYOUT_FRAGMENTDRAWER = 6;

  private static final int LAYOUT_FRAGMENTGAMELIST = 7;

  private static final int LAYOUT_FRAGMENTGAMELIXI = 8;

  private static final int LAYOUT_FRAGMENTGAMELIXIHELP = 9;

  private static final int LAYOUT_FRAGMENTGAMELIXIHISTORY = 10;

  private static final int LAYOUT_FRAGMENTGAMEROULETTE = 11;

  private static final int LAYOUT_FRAGMENTGAMEROULETTERULE = 12;

  private static final int LAYOUT_FRAGMENTGAMERULE = 13;

  private static final int LAYOUT_FRAGMENTGAMESUPERV = 14;

  private static final int LAYOUT_FRAGMENTGAMESUPERVHISTORY = 15;

  private static final int LAYOUT_FRAGMENTGAMEWEBVIEW = 16;

  private static final int LAYOUT_FRAGMENTHELPSERVICE = 17;

  private static final int LAYOUT_FRAGMENTHELPSERVICEREQUEST = 18;

  private static final int LAYOUT_FRAGMENTHELPSERVICEREQUESTDETAIL = 19;

  private static final int LAYOUT_FRAGMENTHELPSERVICESENT = 20;

  private static final int LAYOUT_FRAGMENTHOMEQRCODE = 21;

  private static final int LAYOUT_FRAGMENTHOMEBUNDLE2020 = 22;

  private static final int LAYOUT_FRAGMENTHOMEBUNDLEHOMECOMBOLEADERINFO = 23;

  private static final int LAYOUT_FRAGMENTHOMEBUNDLEMANAGEMEMBER = 24;

  private static final int LAYOUT_FRAGMENTHOMECOMBO = 25;

  private static final int LAYOUT_FRAGMENTHOMEFAMILY = 26;

  private static final int LAYOUT_FRAGMENTHOMEFIBER = 27;

  private static final int LAYOUT_FRAGMENTHOMEMYTV = 28;

  private static final int LAYOUT_FRAGMENTHOMEPHONE = 29;

  private static final int LAYOUT_FRAGMENTPACKAGE = 30;

  private static final int LAYOUT_FRAGMENTPACKAGEDIGILIFE = 31;

  private static final int LAYOUT_FRAGMENTPACKAGEGTGT = 32;

  private static final int LAYOUT_FRAGMENTPACKAGEINTERNETANDTELEVISION = 33;

  private static final int LAYOUT_FRAGMENTPACKAGEPHONE = 34;

  private static final int LAYOUT_FRAGMENTSEARCH = 35;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 36;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTCONTENT = 37;

  private static final int LAYOUT_FRAGMENTVINSIMINFO = 38;

  private static final int LAYOUT_FRAGMENTVINSIMREGISTER = 39;

  private static final int LAYOUT_FRAGMENTVINSIMREVIEW = 40;

  private static final int LAYOUT_FRAGMENTVINAPHONEPLUSDETAILITEM = 41;

  private static final int LAYOUT_FRAGMENTVINAPHONEPLUSHOME = 42;

  /**
   * The item_ and layout_ names that begin here get no special handling. They pass through the
   * same tag check in getDataBinder as every other layout.
   */
  private static final int LAYOUT_ITEMHELPSERVICEREQUEST = 43;

  private static final int LAYOUT_ITEMHELPSERVICESENT = 44;

  private static final int LAYOUT_ITEMHOMEBUNDLEMANAGEMEMBER = 45;

  private static final int LAYOUT_ITEMSUBCRIBERINFO = 46;

  private static final int LAYOUT_LAYOUTDATAPACKAGECONTENT = 47;

  private static final int LAYOUT_LAYOUTDATAPACKAGEITEM = 48;

  /**
   * This layout (49) and its 2020 variant (50) are separate layouts with separate constants and
   * separate tags. A view inflated from one can never be bound as the other, because the tag check
   * in its case would fail.
   */
  private static final int LAYOUT_LAYOUTHOMEBUNDLEHOMECOMBOLEADER = 49;

  private static final int LAYOUT_LAYOUTHOMEBUNDLEHOMECOMBOLEADER2020 = 50;

  private static final int LAYOUT_LAYOUTHOMEBUNDLEHOMECOMBOMEMBER2020 = 51;

  private static final int LAYOUT_LAYOUTHOMEBUNDLEHOMEFAMILYREGISTERED = 52;

  private static final int LAYOUT_LAYOUTHOMEBUNDLEHOMEINTERNETANDTVREGISTERED = 53;

  private static final int LAYOUT_LAYOUTHOMEBUNDLEHOMEINTERNETANDTVUNREGISTER = 54;

  private static final int LAYOUT_LAYOUTHOMEBUNDLEHOMEMYTVREGISTERED = 55;

  private static final int LAYOUT_LAYOUTHOMEBUNDLEHOMEMYTVUNREGISTER = 56;

  private static final int LAYOUT_LAYOUTHOMEBUNDLEHOMEPHONEREGISTERED = 57;

  private static final int LAYOUT_LAYOUTHOMEBUNDLEHOMEPHONEUNREGISTER = 58;

  private static final int LAYOUT_LAYOUTHOMEBUNDLEUNREGISTERACCOUNT = 59;

  private static final int LAYOUT_LAYOUTVINAPHONEPLUSITEM = 60;

  /**
   * 61 is the highest constant. It equals the number of entries put into both lookup tables and
   * the initial capacity each table is created with.
   */
  private static final int LAYOUT_MENUDRAWER = 61;

  /**
   * Keys are R.layout resource ids and values are the local constants above. SparseIntArray.get
   * returns 0 for a key that was never put, so both getDataBinder overloads can detect a layout
   * outside this set without a separate contains check.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

  static {
    // This static block runs once when the class is initialised, before any getDataBinder call can
    // read the table. The order of the puts does not matter because keys are resource ids. What
    // matters is that each layout id is put exactly once, since a second put with the same key
    // would replace the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab, LAYOUT_CUSTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common, LAYOUT_FRAGMENTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_datapackage_compare, LAYOUT_FRAGMENTDATAPACKAGECOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_datapackage_detail_item, LAYOUT_FRAGMENTDATAPACKAGEDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drawer, LAYOUT_FRAGMENTDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_list, LAYOUT_FRAGMENTGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_lixi, LAYOUT_FRAGMENTGAMELIXI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_lixi_help, LAYOUT_FRAGMENTGAMELIXIHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_lixi_history, LAYOUT_FRAGMENTGAMELIXIHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_roulette, LAYOUT_FRAGMENTGAMEROULETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_roulette_rule, LAYOUT_FRAGMENTGAMEROULETTERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_rule, LAYOUT_FRAGMENTGAMERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_superv, LAYOUT_FRAGMENTGAMESUPERV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_superv_history, LAYOUT_FRAGMENTGAMESUPERVHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_webview, LAYOUT_FRAGMENTGAMEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_helpservice, LAYOUT_FRAGMENTHELPSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_helpservice_request, LAYOUT_FRAGMENTHELPSERVICEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_helpservice_request_detail, LAYOUT_FRAGMENTHELPSERVICEREQUESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_helpservice_sent, LAYOUT_FRAGMENTHELPSERVICESENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_qrcode, LAYOUT_FRAGMENTHOMEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homebundle_2020, LAYOUT_FRAGMENTHOMEBUNDLE2020);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homebundle_homecombo_leader_info, LAYOUT_FRAGMENTHOMEBUNDLEHOMECOMBOLEADERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homebundle_manage_member, LAYOUT_FRAGMENTHOMEBUNDLEMANAGEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homecombo, LAYOUT_FRAGMENTHOMECOMBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homefamily, LAYOUT_FRAGMENTHOMEFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homefiber, LAYOUT_FRAGMENTHOMEFIBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homemytv, LAYOUT_FRAGMENTHOMEMYTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homephone, LAYOUT_FRAGMENTHOMEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package, LAYOUT_FRAGMENTPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_digilife, LAYOUT_FRAGMENTPACKAGEDIGILIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_gtgt, LAYOUT_FRAGMENTPACKAGEGTGT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_internet_and_television, LAYOUT_FRAGMENTPACKAGEINTERNETANDTELEVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_phone, LAYOUT_FRAGMENTPACKAGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result_content, LAYOUT_FRAGMENTSEARCHRESULTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vin_sim_info, LAYOUT_FRAGMENTVINSIMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vin_sim_register, LAYOUT_FRAGMENTVINSIMREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vin_sim_review, LAYOUT_FRAGMENTVINSIMREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vinaphoneplus_detail_item, LAYOUT_FRAGMENTVINAPHONEPLUSDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vinaphoneplus_home, LAYOUT_FRAGMENTVINAPHONEPLUSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_helpservice_request, LAYOUT_ITEMHELPSERVICEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_helpservice_sent, LAYOUT_ITEMHELPSERVICESENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homebundle_manage_member, LAYOUT_ITEMHOMEBUNDLEMANAGEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subcriber_info, LAYOUT_ITEMSUBCRIBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_datapackage_content, LAYOUT_LAYOUTDATAPACKAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_datapackage_item, LAYOUT_LAYOUTDATAPACKAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homebundle_homecombo_leader, LAYOUT_LAYOUTHOMEBUNDLEHOMECOMBOLEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homebundle_homecombo_leader_2020, LAYOUT_LAYOUTHOMEBUNDLEHOMECOMBOLEADER2020);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homebundle_homecombo_member_2020, LAYOUT_LAYOUTHOMEBUNDLEHOMECOMBOMEMBER2020);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homebundle_homefamily_registered, LAYOUT_LAYOUTHOMEBUNDLEHOMEFAMILYREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homebundle_homeinternetandtv_registered, LAYOUT_LAYOUTHOMEBUNDLEHOMEINTERNETANDTVREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homebundle_homeinternetandtv_unregister, LAYOUT_LAYOUTHOMEBUNDLEHOMEINTERNETANDTVUNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homebundle_homemytv_registered, LAYOUT_LAYOUTHOMEBUNDLEHOMEMYTVREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homebundle_homemytv_unregister, LAYOUT_LAYOUTHOMEBUNDLEHOMEMYTVUNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homebundle_homephone_registered, LAYOUT_LAYOUTHOMEBUNDLEHOMEPHONEREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homebundle_homephone_unregister, LAYOUT_LAYOUTHOMEBUNDLEHOMEPHONEUNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homebundle_unregisteraccount, LAYOUT_LAYOUTHOMEBUNDLEUNREGISTERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vinaphoneplus_item, LAYOUT_LAYOUTVINAPHONEPLUSITEM);
    // Last of the 61 puts. A layout that has a case in the switch below but no put here can never
    // be reached, because its lookup yields 0 and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_drawer, LAYOUT_MENUDRAWER);
  }

  /**
   * Binds a single root view. For example, with layoutId R.layout.fragment_search the table gives
   * 35, the view's tag must equal "layout/fragment_search_0", and the result is a new
   * FragmentSearchBindingImpl built from component and view. A new binding is constructed on every
   * successful call; nothing is cached here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table comes back as 0, so the tag is never read and control goes
    // straight to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The id is checked before the tag is read. Views of layouts not listed here are therefore
    // never required to carry a tag and cannot cause an exception in this method.
    if(localizedLayoutId > 0) {
      // Only the tag on the passed root view is read. The tags of its child views play no part in
      // choosing the binding.
      final Object tag = view.getTag();
      // A listed layout whose root view has no tag cannot be bound. It throws rather than
      // returning null, so a missing tag is reported as an error instead of looking the same as an
      // unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. It compares the tag with a single expected string,
      // "layout/" plus the layout name plus "_0", and constructs the matching binding on a match.
      // Otherwise it throws IllegalArgumentException naming the layout and showing the received
      // tag. No case falls through, because every branch ends in a return or a throw.
      switch(localizedLayoutId) {
        // Case 1 is reached only when layoutId is R.layout.activity_main, through the table above.
        case  LAYOUT_ACTIVITYMAIN: {
          // equals is called on the literal rather than on the tag. A tag that is not a String,
          // such as an Integer, compares false and leads to the exception below instead of a
          // ClassCastException.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The received tag is joined into the message by string concatenation, so a non-String
          // tag appears through its toString.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTAB: {
          if ("layout/custom_tab_0".equals(tag)) {
            return new CustomTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMON: {
          if ("layout/fragment_common_0".equals(tag)) {
            return new FragmentCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAPACKAGECOMPARE: {
          if ("layout/fragment_datapackage_compare_0".equals(tag)) {
            return new FragmentDatapackageCompareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_datapackage_compare is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAPACKAGEDETAILITEM: {
          if ("layout/fragment_datapackage_detail_item_0".equals(tag)) {
            return new FragmentDatapackageDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_datapackage_detail_item is invalid. Received: " + tag);
        }
        // fragment_drawer (6) and menu_drawer (61) are different layouts with different tags.
        // Passing the id of one with a view tagged for the other throws, because the id picks the
        // case and the tag must agree with it.
        case  LAYOUT_FRAGMENTDRAWER: {
          if ("layout/fragment_drawer_0".equals(tag)) {
            return new FragmentDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMELIST: {
          if ("layout/fragment_game_list_0".equals(tag)) {
            return new FragmentGameListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMELIXI: {
          if ("layout/fragment_game_lixi_0".equals(tag)) {
            return new FragmentGameLixiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_lixi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMELIXIHELP: {
          if ("layout/fragment_game_lixi_help_0".equals(tag)) {
            return new FragmentGameLixiHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_lixi_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMELIXIHISTORY: {
          if ("layout/fragment_game_lixi_history_0".equals(tag)) {
            return new FragmentGameLixiHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_lixi_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEROULETTE: {
          if ("layout/fragment_game_roulette_0".equals(tag)) {
            return new FragmentGameRouletteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_roulette is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEROULETTERULE: {
          if ("layout/fragment_game_roulette_rule_0".equals(tag)) {
            return new FragmentGameRouletteRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_roulette_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMERULE: {
          if ("layout/fragment_game_rule_0".equals(tag)) {
            return new FragmentGameRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMESUPERV: {
          if ("layout/fragment_game_superv_0".equals(tag)) {
            return new FragmentGameSupervBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_superv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMESUPERVHISTORY: {
          if ("layout/fragment_game_superv_history_0".equals(tag)) {
            return new FragmentGameSupervHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_superv_history is invalid. Received: " + tag);
        }
        // As in every case, only the exact tag with the "_0" suffix is accepted. Any other suffix
        // on the same layout name fails equals and throws.
        case  LAYOUT_FRAGMENTGAMEWEBVIEW: {
          if ("layout/fragment_game_webview_0".equals(tag)) {
            return new FragmentGameWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPSERVICE: {
          if ("layout/fragment_helpservice_0".equals(tag)) {
            return new FragmentHelpserviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_helpservice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPSERVICEREQUEST: {
          if ("layout/fragment_helpservice_request_0".equals(tag)) {
            return new FragmentHelpserviceRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_helpservice_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPSERVICEREQUESTDETAIL: {
          if ("layout/fragment_helpservice_request_detail_0".equals(tag)) {
            return new FragmentHelpserviceRequestDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_helpservice_request_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPSERVICESENT: {
          if ("layout/fragment_helpservice_sent_0".equals(tag)) {
            return new FragmentHelpserviceSentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_helpservice_sent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEQRCODE: {
          if ("layout/fragment_home_qrcode_0".equals(tag)) {
            return new FragmentHomeQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_qrcode is invalid. Received: " + tag);
        }
        // The layout name already ends in digits, so the expected tag is
        // "layout/fragment_homebundle_2020_0". The trailing "_0" is appended after the full name,
        // not in place of its digits.
        case  LAYOUT_FRAGMENTHOMEBUNDLE2020: {
          if ("layout/fragment_homebundle_2020_0".equals(tag)) {
            return new FragmentHomebundle2020BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homebundle_2020 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBUNDLEHOMECOMBOLEADERINFO: {
          if ("layout/fragment_homebundle_homecombo_leader_info_0".equals(tag)) {
            return new FragmentHomebundleHomecomboLeaderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homebundle_homecombo_leader_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBUNDLEMANAGEMEMBER: {
          if ("layout/fragment_homebundle_manage_member_0".equals(tag)) {
            return new FragmentHomebundleManageMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homebundle_manage_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECOMBO: {
          if ("layout/fragment_homecombo_0".equals(tag)) {
            return new FragmentHomecomboBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homecombo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFAMILY: {
          if ("layout/fragment_homefamily_0".equals(tag)) {
            return new FragmentHomefamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homefamily is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFIBER: {
          if ("layout/fragment_homefiber_0".equals(tag)) {
            return new FragmentHomefiberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homefiber is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMYTV: {
          if ("layout/fragment_homemytv_0".equals(tag)) {
            return new FragmentHomemytvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homemytv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPHONE: {
          if ("layout/fragment_homephone_0".equals(tag)) {
            return new FragmentHomephoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homephone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPACKAGE: {
          if ("layout/fragment_package_0".equals(tag)) {
            return new FragmentPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPACKAGEDIGILIFE: {
          if ("layout/fragment_package_digilife_0".equals(tag)) {
            return new FragmentPackageDigilifeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_digilife is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPACKAGEGTGT: {
          if ("layout/fragment_package_gtgt_0".equals(tag)) {
            return new FragmentPackageGtgtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_gtgt is invalid. Received: " + tag);
        }
        // Long names follow the same rule. The literal must match the view's tag character for
        // character, because equals is case-sensitive and does no trimming.
        case  LAYOUT_FRAGMENTPACKAGEINTERNETANDTELEVISION: {
          if ("layout/fragment_package_internet_and_television_0".equals(tag)) {
            return new FragmentPackageInternetAndTelevisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_internet_and_television is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPACKAGEPHONE: {
          if ("layout/fragment_package_phone_0".equals(tag)) {
            return new FragmentPackagePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        // This case accepts only the full tag of fragment_search_result_content. A view tagged
        // "layout/fragment_search_result_0" but passed with this layout id throws here. It is not
        // redirected to case 36, since the id alone selects the case.
        case  LAYOUT_FRAGMENTSEARCHRESULTCONTENT: {
          if ("layout/fragment_search_result_content_0".equals(tag)) {
            return new FragmentSearchResultContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVINSIMINFO: {
          if ("layout/fragment_vin_sim_info_0".equals(tag)) {
            return new FragmentVinSimInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vin_sim_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVINSIMREGISTER: {
          if ("layout/fragment_vin_sim_register_0".equals(tag)) {
            return new FragmentVinSimRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vin_sim_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVINSIMREVIEW: {
          if ("layout/fragment_vin_sim_review_0".equals(tag)) {
            return new FragmentVinSimReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vin_sim_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVINAPHONEPLUSDETAILITEM: {
          if ("layout/fragment_vinaphoneplus_detail_item_0".equals(tag)) {
            return new FragmentVinaphoneplusDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vinaphoneplus_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVINAPHONEPLUSHOME: {
          if ("layout/fragment_vinaphoneplus_home_0".equals(tag)) {
            return new FragmentVinaphoneplusHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vinaphoneplus_home is invalid. Received: " + tag);
        }
        // Item layouts are bound one root view per call. Each call constructs a new
        // ItemHelpserviceRequestBindingImpl, so binding many inflated rows yields many independent
        // binding objects.
        case  LAYOUT_ITEMHELPSERVICEREQUEST: {
          if ("layout/item_helpservice_request_0".equals(tag)) {
            return new ItemHelpserviceRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_helpservice_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHELPSERVICESENT: {
          if ("layout/item_helpservice_sent_0".equals(tag)) {
            return new ItemHelpserviceSentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_helpservice_sent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEBUNDLEMANAGEMEMBER: {
          if ("layout/item_homebundle_manage_member_0".equals(tag)) {
            return new ItemHomebundleManageMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homebundle_manage_member is invalid. Received: " + tag);
        }
        // The expected tag spells the layout name exactly as R.layout.item_subcriber_info does.
        // This literal and the matching key in InnerLayoutIdLookup have to be kept identical for
        // getLayoutId and this case to agree.
        case  LAYOUT_ITEMSUBCRIBERINFO: {
          if ("layout/item_subcriber_info_0".equals(tag)) {
            return new ItemSubcriberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subcriber_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATAPACKAGECONTENT: {
          if ("layout/layout_datapackage_content_0".equals(tag)) {
            return new LayoutDatapackageContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_datapackage_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATAPACKAGEITEM: {
          if ("layout/layout_datapackage_item_0".equals(tag)) {
            return new LayoutDatapackageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_datapackage_item is invalid. Received: " + tag);
        }
        // Only the tag without "_2020" is accepted here. A root view tagged
        // "layout/layout_homebundle_homecombo_leader_2020_0" but passed with this id throws, even
        // though the two names share a prefix, because equals compares the whole string.
        case  LAYOUT_LAYOUTHOMEBUNDLEHOMECOMBOLEADER: {
          if ("layout/layout_homebundle_homecombo_leader_0".equals(tag)) {
            return new LayoutHomebundleHomecomboLeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebundle_homecombo_leader is invalid. Received: " + tag);
        }
        // This is the counterpart of case 49. Its tag has "_2020" before the "_0" suffix, and it
        // constructs the separate LayoutHomebundleHomecomboLeader2020BindingImpl.
        case  LAYOUT_LAYOUTHOMEBUNDLEHOMECOMBOLEADER2020: {
          if ("layout/layout_homebundle_homecombo_leader_2020_0".equals(tag)) {
            return new LayoutHomebundleHomecomboLeader2020BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebundle_homecombo_leader_2020 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBUNDLEHOMECOMBOMEMBER2020: {
          if ("layout/layout_homebundle_homecombo_member_2020_0".equals(tag)) {
            return new LayoutHomebundleHomecomboMember2020BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebundle_homecombo_member_2020 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBUNDLEHOMEFAMILYREGISTERED: {
          if ("layout/layout_homebundle_homefamily_registered_0".equals(tag)) {
            return new LayoutHomebundleHomefamilyRegisteredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebundle_homefamily_registered is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBUNDLEHOMEINTERNETANDTVREGISTERED: {
          if ("layout/layout_homebundle_homeinternetandtv_registered_0".equals(tag)) {
            return new LayoutHomebundleHomeinternetandtvRegisteredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebundle_homeinternetandtv_registered is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBUNDLEHOMEINTERNETANDTVUNREGISTER: {
          if ("layout/layout_homebundle_homeinternetandtv_unregister_0".equals(tag)) {
            return new LayoutHomebundleHomeinternetandtvUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebundle_homeinternetandtv_unregister is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBUNDLEHOMEMYTVREGISTERED: {
          if ("layout/layout_homebundle_homemytv_registered_0".equals(tag)) {
            return new LayoutHomebundleHomemytvRegisteredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebundle_homemytv_registered is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBUNDLEHOMEMYTVUNREGISTER: {
          if ("layout/layout_homebundle_homemytv_unregister_0".equals(tag)) {
            return new LayoutHomebundleHomemytvUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebundle_homemytv_unregister is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBUNDLEHOMEPHONEREGISTERED: {
          if ("layout/layout_homebundle_homephone_registered_0".equals(tag)) {
            return new LayoutHomebundleHomephoneRegisteredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebundle_homephone_registered is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBUNDLEHOMEPHONEUNREGISTER: {
          if ("layout/layout_homebundle_homephone_unregister_0".equals(tag)) {
            return new LayoutHomebundleHomephoneUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebundle_homephone_unregister is invalid. Received: " + tag);
        }
        // As in the other cases, a tagged root view is required before this point; an untagged one
        // has already thrown the RuntimeException above.
        case  LAYOUT_LAYOUTHOMEBUNDLEUNREGISTERACCOUNT: {
          if ("layout/layout_homebundle_unregisteraccount_0".equals(tag)) {
            return new LayoutHomebundleUnregisteraccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebundle_unregisteraccount is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVINAPHONEPLUSITEM: {
          if ("layout/layout_vinaphoneplus_item_0".equals(tag)) {
            return new LayoutVinaphoneplusItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vinaphoneplus_item is invalid. Received: " + tag);
        }
        // Case 61 is the highest constant. A new layout needs a constant above 61, a put in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case in this switch and a key in InnerLayoutIdLookup.
        case  LAYOUT_MENUDRAWER: {
          if ("layout/menu_drawer_0".equals(tag)) {
            return new MenuDrawerBindingImpl(component, view);
          }
          // Like every other case, this throw leaves the method. The switch therefore never
          // completes normally for any of the 61 listed ids.
          throw new IllegalArgumentException("The tag for menu_drawer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Every listed id either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout whose inflation yields several root views. The layout is identified by
   * layoutId, and only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id translation as the single-view overload: 0 means the layout is not one of those
    // listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is consulted. The tags on any further views in the array are ignored.
      final Object tag = views[0].getTag();
      // A listed layout whose first view has no tag throws here, exactly as in the single-view
      // overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases. Once the id is known and the tag is present, control passes
      // through it unchanged to the return below.
      switch(localizedLayoutId) {
      }
    }
    // Every call that passes the checks above ends here, so this overload returns null for every
    // input that does not throw.
    return null;
  }

  /**
   * Reverses the tag rule used by getDataBinder. Given "layout/menu_drawer_0" it returns
   * R.layout.menu_drawer; passing that id back to getDataBinder selects case 61, which expects the
   * same tag. A return of 0 means there is no mapping.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reading InnerLayoutIdLookup, so the holder class is not
    // initialised by such a call.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys runs InnerLayoutIdLookup's static initialiser, under Java
    // class-initialisation rules. The map is therefore built on the first lookup of a non-null
    // tag, not when this class loads. HashMap.get returns null for a tag that is not a key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, because returning tmpVal directly for an unknown
    // tag would throw NullPointerException. Unknown tags, including a known name with a suffix
    // other than "_0", yield 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local binding-field id to its name through InnerBrLookup. Only id 0 is present and
   * gives "_all". SparseArray.get returns null for every other id, and that null is returned
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises the InnerBrLookup holder, so its table exists only once this
    // method has run.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers to consult for layouts not handled here. Each call builds a new mutable list
   * and new mapper instances, so callers may keep or change the list without affecting later
   * calls. The base-adapters mapper comes first, then the signature pad library's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified because it has the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Also fully qualified for the same reason. Its layouts are resolved by that mapper, not by
    // the tables here.
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-field name table. Because it is a separate nested class, its static
   * block runs only when sKeys is first read, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so every other id maps to null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map, initialised on its first read in getLayoutId. Its 61 entries
   * mirror INTERNAL_LAYOUT_ID_LOOKUP in reverse. Each key is exactly the tag getDataBinder expects
   * for that layout, and each value is the R.layout id used as the key in that table.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 61 matches the number of puts below and the number of local layout
     * constants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // The ids here are fully qualified while the outer class writes R unqualified. Both name the
      // R class of this package, so the values agree with the keys of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_main_0", com.ralrivo.myvinaphone.R.layout.activity_main);
      sKeys.put("layout/custom_tab_0", com.ralrivo.myvinaphone.R.layout.custom_tab);
      sKeys.put("layout/fragment_common_0", com.ralrivo.myvinaphone.R.layout.fragment_common);
      sKeys.put("layout/fragment_datapackage_compare_0", com.ralrivo.myvinaphone.R.layout.fragment_datapackage_compare);
      sKeys.put("layout/fragment_datapackage_detail_item_0", com.ralrivo.myvinaphone.R.layout.fragment_datapackage_detail_item);
      sKeys.put("layout/fragment_drawer_0", com.ralrivo.myvinaphone.R.layout.fragment_drawer);
      sKeys.put("layout/fragment_game_list_0", com.ralrivo.myvinaphone.R.layout.fragment_game_list);
      sKeys.put("layout/fragment_game_lixi_0", com.ralrivo.myvinaphone.R.layout.fragment_game_lixi);
      sKeys.put("layout/fragment_game_lixi_help_0", com.ralrivo.myvinaphone.R.layout.fragment_game_lixi_help);
      sKeys.put("layout/fragment_game_lixi_history_0", com.ralrivo.myvinaphone.R.layout.fragment_game_lixi_history);
      sKeys.put("layout/fragment_game_roulette_0", com.ralrivo.myvinaphone.R.layout.fragment_game_roulette);
      sKeys.put("layout/fragment_game_roulette_rule_0", com.ralrivo.myvinaphone.R.layout.fragment_game_roulette_rule);
      sKeys.put("layout/fragment_game_rule_0", com.ralrivo.myvinaphone.R.layout.fragment_game_rule);
      sKeys.put("layout/fragment_game_superv_0", com.ralrivo.myvinaphone.R.layout.fragment_game_superv);
      sKeys.put("layout/fragment_game_superv_history_0", com.ralrivo.myvinaphone.R.layout.fragment_game_superv_history);
      sKeys.put("layout/fragment_game_webview_0", com.ralrivo.myvinaphone.R.layout.fragment_game_webview);
      sKeys.put("layout/fragment_helpservice_0", com.ralrivo.myvinaphone.R.layout.fragment_helpservice);
      sKeys.put("layout/fragment_helpservice_request_0", com.ralrivo.myvinaphone.R.layout.fragment_helpservice_request);
      sKeys.put("layout/fragment_helpservice_request_detail_0", com.ralrivo.myvinaphone.R.layout.fragment_helpservice_request_detail);
      sKeys.put("layout/fragment_helpservice_sent_0", com.ralrivo.myvinaphone.R.layout.fragment_helpservice_sent);
      sKeys.put("layout/fragment_home_qrcode_0", com.ralrivo.myvinaphone.R.layout.fragment_home_qrcode);
      sKeys.put("layout/fragment_homebundle_2020_0", com.ralrivo.myvinaphone.R.layout.fragment_homebundle_2020);
      sKeys.put("layout/fragment_homebundle_homecombo_leader_info_0", com.ralrivo.myvinaphone.R.layout.fragment_homebundle_homecombo_leader_info);
      sKeys.put("layout/fragment_homebundle_manage_member_0", com.ralrivo.myvinaphone.R.layout.fragment_homebundle_manage_member);
      sKeys.put("layout/fragment_homecombo_0", com.ralrivo.myvinaphone.R.layout.fragment_homecombo);
      sKeys.put("layout/fragment_homefamily_0", com.ralrivo.myvinaphone.R.layout.fragment_homefamily);
      sKeys.put("layout/fragment_homefiber_0", com.ralrivo.myvinaphone.R.layout.fragment_homefiber);
      sKeys.put("layout/fragment_homemytv_0", com.ralrivo.myvinaphone.R.layout.fragment_homemytv);
      sKeys.put("layout/fragment_homephone_0", com.ralrivo.myvinaphone.R.layout.fragment_homephone);
      sKeys.put("layout/fragment_package_0", com.ralrivo.myvinaphone.R.layout.fragment_package);
      sKeys.put("layout/fragment_package_digilife_0", com.ralrivo.myvinaphone.R.layout.fragment_package_digilife);
      sKeys.put("layout/fragment_package_gtgt_0", com.ralrivo.myvinaphone.R.layout.fragment_package_gtgt);
      sKeys.put("layout/fragment_package_internet_and_television_0", com.ralrivo.myvinaphone.R.layout.fragment_package_internet_and_television);
      sKeys.put("layout/fragment_package_phone_0", com.ralrivo.myvinaphone.R.layout.fragment_package_phone);
      sKeys.put("layout/fragment_search_0", com.ralrivo.myvinaphone.R.layout.fragment_search);
      sKeys.put("layout/fragment_search_result_0", com.ralrivo.myvinaphone.R.layout.fragment_search_result);
      sKeys.put("layout/fragment_search_result_content_0", com.ralrivo.myvinaphone.R.layout.fragment_search_result_content);
      sKeys.put("layout/fragment_vin_sim_info_0", com.ralrivo.myvinaphone.R.layout.fragment_vin_sim_info);
      sKeys.put("layout/fragment_vin_sim_register_0", com.ralrivo.myvinaphone.R.layout.fragment_vin_sim_register);
      sKeys.put("layout/fragment_vin_sim_review_0", com.ralrivo.myvinaphone.R.layout.fragment_vin_sim_review);
      sKeys.put("layout/fragment_vinaphoneplus_detail_item_0", com.ralrivo.myvinaphone.R.layout.fragment_vinaphoneplus_detail_item);
      sKeys.put("layout/fragment_vinaphoneplus_home_0", com.ralrivo.myvinaphone.R.layout.fragment_vinaphoneplus_home);
      sKeys.put("layout/item_helpservice_request_0", com.ralrivo.myvinaphone.R.layout.item_helpservice_request);
      sKeys.put("layout/item_helpservice_sent_0", com.ralrivo.myvinaphone.R.layout.item_helpservice_sent);
      sKeys.put("layout/item_homebundle_manage_member_0", com.ralrivo.myvinaphone.R.layout.item_homebundle_manage_member);
      sKeys.put("layout/item_subcriber_info_0", com.ralrivo.myvinaphone.R.layout.item_subcriber_info);
      sKeys.put("layout/layout_datapackage_content_0", com.ralrivo.myvinaphone.R.layout.layout_datapackage_content);
      sKeys.put("layout/layout_datapackage_item_0", com.ralrivo.myvinaphone.R.layout.layout_datapackage_item);
      sKeys.put("layout/layout_homebundle_homecombo_leader_0", com.ralrivo.myvinaphone.R.layout.layout_homebundle_homecombo_leader);
      sKeys.put("layout/layout_homebundle_homecombo_leader_2020_0", com.ralrivo.myvinaphone.R.layout.layout_homebundle_homecombo_leader_2020);
      sKeys.put("layout/layout_homebundle_homecombo_member_2020_0", com.ralrivo.myvinaphone.R.layout.layout_homebundle_homecombo_member_2020);
      sKeys.put("layout/layout_homebundle_homefamily_registered_0", com.ralrivo.myvinaphone.R.layout.layout_homebundle_homefamily_registered);
      sKeys.put("layout/layout_homebundle_homeinternetandtv_registered_0", com.ralrivo.myvinaphone.R.layout.layout_homebundle_homeinternetandtv_registered);
      sKeys.put("layout/layout_homebundle_homeinternetandtv_unregister_0", com.ralrivo.myvinaphone.R.layout.layout_homebundle_homeinternetandtv_unregister);
      sKeys.put("layout/layout_homebundle_homemytv_registered_0", com.ralrivo.myvinaphone.R.layout.layout_homebundle_homemytv_registered);
      sKeys.put("layout/layout_homebundle_homemytv_unregister_0", com.ralrivo.myvinaphone.R.layout.layout_homebundle_homemytv_unregister);
      sKeys.put("layout/layout_homebundle_homephone_registered_0", com.ralrivo.myvinaphone.R.layout.layout_homebundle_homephone_registered);
      sKeys.put("layout/layout_homebundle_homephone_unregister_0", com.ralrivo.myvinaphone.R.layout.layout_homebundle_homephone_unregister);
      sKeys.put("layout/layout_homebundle_unregisteraccount_0", com.ralrivo.myvinaphone.R.layout.layout_homebundle_unregisteraccount);
      sKeys.put("layout/layout_vinaphoneplus_item_0", com.ralrivo.myvinaphone.R.layout.layout_vinaphoneplus_item);
      // Last of the 61 entries. Keys are compared case-sensitively, and a repeated key would
      // replace the earlier value. A tag changed in the switch above but not here would make
      // getLayoutId and getDataBinder disagree for that layout.
      sKeys.put("layout/menu_drawer_0", com.ralrivo.myvinaphone.R.layout.menu_drawer);
    }
  }
}
