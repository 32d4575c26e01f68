/*
 * Shows the rules screen of a referral programme: a toolbar title, a back icon, a long fixed rules
 * text and an invite button. ButterKnife fills the three view fields and routes the two clicks
 * through the generated binding class, so the field and method names here must match what that
 * class assigns and calls. onInitData writes straight into mTvTitleToolbar and lantoa_rule_tv, so
 * it only works once those fields have been bound. Back finishes this fragment through the main
 * activity, and invite moves on to the first registration step.
 */
package com.ralrivo.myvinaphone.activities.fragments.lantoa;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrivo.myvinaphone.R;
import com.ralrivo.myvinaphone.activities.base.BaseFragment;
import com.ralrivo.myvinaphone.activities.utils.enums.AnimationType;

/**
 * Screen fragment whose layout, title and rules text are all fixed; it keeps no state beyond its
 * bound views.
 */
public class LanToaRuleFragment extends BaseFragment {
    /**
     * Bound from the layout by the generated binding and set back to null by its unbind, so it is
     * only usable between the two.
     */
    @BindView(R.id.tvTitleToolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ivBack)
    ImageView mIvBack;

    @BindView(R.id.lantoa_rule_tv)
    TextView lantoa_rule_tv;


    /**
     * Click handler for the back icon inside the layout; it asks the hosting main activity to
     * finish this fragment.
     */
    @OnClick(R.id.ivBack)
    void onClickBack() {
        getMainActivity().finishFragment();
    }

    /**
     * Invite button handler that moves forward to LanToaReg1Fragment with a horizontal transition.
     * The binding class calls it directly by this exact name, so renaming it means changing that
     * class too.
     */
    @OnClick(R.id.lantoa_invite_btn)
    public void OnInviteClick() {
        showNext(new LanToaReg1Fragment(), AnimationType.Horizontal, true);
    }

    /**
     * Layout resource for this screen. It must contain tvTitleToolbar, ivBack, lantoa_rule_tv and
     * lantoa_invite_btn, because the binding looks up each one as required.
     */
    @Override
    public int getFrameContainer() {
        return R.layout.fragment_lantoa_rule;
    }

    /**
     * Returns false because the screen supplies its own ivBack icon, which is wired to
     * onClickBack.
     */
    @Override
    public boolean isShowBackButton() {
        return false;
    }

    /**
     * Only defers to the base setup.
     */
    @Override
    protected void onSetupCreateView() {
        super.onSetupCreateView();
    }

    /**
     * Fills the bound views. The title comes from the lantoa_slogan string resource formatted with
     * an empty argument, then drops to size 16, which is in scaled pixels, the default unit of
     * TextView.setTextSize(float).
     */
    @Override
    protected void onInitData() {
        mTvTitleToolbar.setText(getStringFragment(this, R.string.lantoa_slogan, ""));
        mTvTitleToolbar.setTextSize(16);
        // Html.fromHtml(String, int) exists only from API 24 (N), so older devices take the
        // one-argument form instead. The two branches carry the same markup, so any edit to the
        // rules text has to be made in both.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
            // COMPACT mode separates block elements with single line breaks. The explicit br tags
            // give the list its line structure, and the b and i tags become bold and italic spans.
            lantoa_rule_tv.setText(
                    Html.fromHtml("<b>Giới thiệu chung</b>: Lan tỏa gần xa – nhận ngay " +
                            "<b>100K</b> là chương trình dành riêng cho các cá nhân, " +
                            "hộ gia đình đang sử dụng dịch vụ Internet của ExampleNet trên toàn quốc. " +
                            "Tổng giá trị hoa hồng mà một khách hàng có thể được nhận trong " +
                            "tháng: tối đa là <b>2.000.000đ</b> (Hai triệu đồng chẵn).<br/> " +
                            "- <b>Nội dung</b>: Khi Quý Khách hàng giới thiệu khách hàng lắp " +
                            "mới thuê bao Home Internet/Home TV/HomeCombo: ExampleMobile dành " +
                            "tặng Quý khách một phần hoa hồng trị giá <b>100.000 VNĐ/01 lần " +
                            "giới thiệu thành công.</b> <br/> - <b>Thời gian: </b> " +
                            "Từ 15/05/2020 – 30/09/2020<br/> " +
                            "- <b>Kênh tiếp nhận phiếu đăng ký: </b> App My ExampleNet và website examplenet.example<br/> " +
                            "- <b>Hình thức trao hoa hồng: </b><br/> " +
                            "+ Hoa hồng được bù trừ ngay vào hoá đơn sử dụng hàng tháng. <br/> " +
                            "+ Nếu số hoa hồng giới thiệu khách hàng được nhận/ tháng > số tiền " +
                            "cước phải nộp của khách hàng/ tháng: để dành trừ tiếp vào các " +
                            "tháng sau đến khi giảm trừ hết hoa hồng<i> " +
                            "(Nếu khách hàng hủy đường Internet, thì tiền hoa hồng môi giới bị " +
                            "hủy theo).</i><br/>" +
                            "- <b>Địa bàn áp dụng: </b> Toàn quốc.<br/> " +
                            "- <b>Thời gian trao hoa hồng: </b> " +
                            "Tháng n trao hoa hồng cho phiếu giới thiệu đủ điều kiện nhận hoa hồng tháng n-1. " +
                            "Trong đó n-1 là tháng hoàn công bàn giao thuê bao giới thiệu. <br/> " +
                            "- <b>Điều kiện được nhận hoa hồng: </b><br/> " +
                            "+ Ngày giới thiệu khách hàng lắp mới: nằm trong thời gian của chương trình<br/> " +
                            "+ Thời gian lắp đặt/ bàn giao: thuê bao được bàn giao trong thời gian " +
                            "diễn ra chương trình hoặc trong vòng 07 ngày kể từ ngày kết thúc chương trình. <br/> " +
                            "+ Người được giới thiệu sử dụng gói cước thanh toán trước từ <b>06 tháng trở lên. </b><br/> " +
                            "+ Người giới thiệu có đường Internet nằm trong cùng tỉnh/thành phố với người " +
                            "được giới thiệu", Html.FROM_HTML_MODE_COMPACT));

        }
        else {
            // Pre-N path that uses the legacy one-argument parser on the same text as above.
            lantoa_rule_tv.setText(
                    Html.fromHtml("<b>Giới thiệu chung</b>: Lan tỏa gần xa – nhận ngay " +
                            "<b>100K</b> là chương trình dành riêng cho các cá nhân, " +
                            "hộ gia đình đang sử dụng dịch vụ Internet của ExampleNet trên toàn quốc. " +
                            "Tổng giá trị hoa hồng mà một khách hàng có thể được nhận trong " +
                            "tháng: tối đa là <b>2.000.000đ</b> (Hai triệu đồng chẵn).<br/> " +
                            "- <b>Nội dung</b>: Khi Quý Khách hàng giới thiệu khách hàng lắp " +
                            "mới thuê bao Home Internet/Home TV/HomeCombo: ExampleMobile dành " +
                            "tặng Quý khách một phần hoa hồng trị giá <b>100.000 VNĐ/01 lần " +
                            "giới thiệu thành công.</b> <br/> - <b>Thời gian: </b> " +
                            "Từ 15/05/2020 – 30/09/2020<br/> " +
                            "- <b>Kênh tiếp nhận phiếu đăng ký: </b> App My ExampleNet và website examplenet.example<br/> " +
                            "- <b>Hình thức trao hoa hồng: </b><br/> " +
                            "+ Hoa hồng được bù trừ ngay vào hoá đơn sử dụng hàng tháng. <br/> " +
                            "+ Nếu số hoa hồng giới thiệu khách hàng được nhận/ tháng > số tiền " +
                            "cước phải nộp của khách hàng/ tháng: để dành trừ tiếp vào các " +
                            "tháng sau đến khi giảm trừ hết hoa hồng<i> " +
                            "(Nếu khách hàng hủy đường Internet, thì tiền hoa hồng môi giới bị " +
                            "hủy theo).</i><br/>" +
                            "- <b>Địa bàn áp dụng: </b> Toàn quốc.<br/> " +
                            "- <b>Thời gian trao hoa hồng: </b> " +
                            "Tháng n trao hoa hồng cho phiếu giới thiệu đủ điều kiện nhận hoa hồng tháng n-1. " +
                            "Trong đó n-1 là tháng hoàn công bàn giao thuê bao giới thiệu. <br/> " +
                            "- <b>Điều kiện được nhận hoa hồng: </b><br/> " +
                            "+ Ngày giới thiệu khách hàng lắp mới: nằm trong thời gian của chương trình<br/> " +
                            "+ Thời gian lắp đặt/ bàn giao: thuê bao được bàn giao trong thời gian " +
                            "diễn ra chương trình hoặc trong vòng 07 ngày kể từ ngày kết thúc chương trình. <br/> " +
                            "+ Người được giới thiệu sử dụng gói cước thanh toán trước từ <b>06 tháng trở lên. </b><br/> " +
                            "+ Người giới thiệu có đường Internet nằm trong cùng tỉnh/thành phố với người " +
                            "được giới thiệu"));

        }


    }

    /**
     * Left empty because the title and back icon live inside the fragment's own layout, so no
     * action bar is configured.
     */
    @Override
    public void setupActionBar() {
    }

}
