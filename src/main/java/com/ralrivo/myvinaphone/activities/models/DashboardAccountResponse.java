/*
 * Groups the decoded replies of several account calls as static nested classes, and the outer
 * class declares no fields. Each nested reply pairs an error string with a result, which is either
 * one object or a list, and Gson fills both from the keys named in @SerializedName. Missing keys
 * leave String, list and object fields null and the two float fields 0. The balance and bundle
 * result classes also have setters, so their values can be rewritten after decoding.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

/**
 * Serves only as a namespace; the replies are referred to as
 * DashboardAccountResponse.DataBalancesResponse and so on.
 */
public class DashboardAccountResponse extends BaseModel {

    /**
     * Reply listing accounts; each entry has account, charging, description and product_line
     * strings.
     */
    public static class AccountNoneMobileResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        /**
         * A list result: null when the key is missing, empty for [].
         */
        @SerializedName("result")
        @Expose
        private ArrayList<AccountNoneMobileResponseResult> result;

        public String getError() {
            return error;
        }

        public ArrayList<AccountNoneMobileResponseResult> getResult() {
            return result;
        }

        /**
         * All four fields are raw strings; charging is not turned into a number here, so any
         * arithmetic on it needs parsing by the caller.
         */
        public static class AccountNoneMobileResponseResult extends BaseModel {
            @SerializedName("account")
            @Expose
            private String account;
            @SerializedName("charging")
            @Expose
            private String charging;
            @SerializedName("description")
            @Expose
            private String description;
            @SerializedName("product_line")
            @Expose
            private String productLine;

            public String getAccount() {
                return account;
            }

            public String getCharging() {
                return charging;
            }

            public String getDescription() {
                return description;
            }

            public String getProductLine() {
                return productLine;
            }
        }
    }

    /**
     * Reply whose result is a single object, not a list, so getResult returns one entry or null.
     */
    public static class DataAccountInfoResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        @SerializedName("result")
        @Expose
        private DataAccountInfoResponseResult result;

        public String getError() {
            return error;
        }

        public DataAccountInfoResponseResult getResult() {
            return result;
        }

        /**
         * Holds the subscriber's details as strings under short JSON keys such as dia_chi and
         * so_gt; the Java names follow those keys.
         */
        public static class DataAccountInfoResponseResult extends BaseModel {
            @SerializedName("dia_chi")
            @Expose
            private String diaChi;
            @SerializedName("email")
            @Expose
            private String email;
            /**
             * A second error field inside the result, separate from the reply's own error. The two
             * are decoded independently, so either one may be set without the other.
             */
            @SerializedName("error")
            @Expose
            private String error;
            @SerializedName("loai")
            @Expose
            private String loai;
            @SerializedName("ma_tb")
            @Expose
            private String maTB;
            @SerializedName("ngay_sinh")
            @Expose
            private String ngaySinh;
            @SerializedName("quoc_tich_name")
            @Expose
            private String quocTichName;
            @SerializedName("so_gt")
            @Expose
            private String soGT;
            @SerializedName("ten_tb")
            @Expose
            private String tenTB;
            /**
             * Every field here is a String, so values such as tra_sau are stored as received and
             * any flag or number must be parsed by the reader.
             */
            @SerializedName("tra_sau")
            @Expose
            private String traSau;

            public String getDiaChi() {
                return diaChi;
            }

            public String getEmail() {
                return email;
            }

            public String getError() {
                return error;
            }

            public String getLoai() {
                return loai;
            }

            public String getMaTB() {
                return maTB;
            }

            public String getNgaySinh() {
                return ngaySinh;
            }

            public String getQuocTichName() {
                return quocTichName;
            }

            public String getSoGT() {
                return soGT;
            }

            public String getTenTB() {
                return tenTB;
            }

            public String getTraSau() {
                return traSau;
            }
        }
    }

    /**
     * Reply whose result is one customer object with contact fields and a nested set of subscriber
     * lists.
     */
    public static class DataAccountSubscriberResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        @SerializedName("result")
        @Expose
        private DataAccountSubscriberResponseResult result;

        public String getError() {
            return error;
        }

        public DataAccountSubscriberResponseResult getResult() {
            return result;
        }

        public static class DataAccountSubscriberResponseResult extends BaseModel {
            @SerializedName("address")
            @Expose
            private String address;
            @SerializedName("birthday")
            @Expose
            private String birthday;
            @SerializedName("customer_id")
            @Expose
            private String customerId;
            @SerializedName("email")
            @Expose
            private String email;
            @SerializedName("full_name")
            @Expose
            private String fullName;
            /**
             * A nested object that is null when the subscribers key is absent, so check it before
             * reading any of its lists.
             */
            @SerializedName("subscribers")
            @Expose
            private Subscribers subscribers;

            public String getAddress() {
                return address;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getCustomerId() {
                return customerId;
            }

            public String getEmail() {
                return email;
            }

            public String getFullName() {
                return fullName;
            }

            public Subscribers getSubscribers() {
                return subscribers;
            }

            /**
             * Five string lists under the keys fiber, is_subs, mobile, mytv and phone. Each is
             * null when its key is missing and empty for [].
             */
            public static class Subscribers extends BaseModel {
                @SerializedName("fiber")
                @Expose
                private ArrayList<String> fiber;
                @SerializedName("is_subs")
                @Expose
                private ArrayList<String> isSubs;
                @SerializedName("mobile")
                @Expose
                private ArrayList<String> mobile;
                @SerializedName("mytv")
                @Expose
                private ArrayList<String> mytv;
                @SerializedName("phone")
                @Expose
                private ArrayList<String> phone;

                public ArrayList<String> getFiber() {
                    return fiber;
                }

                public ArrayList<String> getIsSubs() {
                    return isSubs;
                }

                public ArrayList<String> getMobile() {
                    return mobile;
                }

                public ArrayList<String> getMytv() {
                    return mytv;
                }

                public ArrayList<String> getPhone() {
                    return phone;
                }
            }
        }
    }

    /**
     * Reply listing balance entries, each with a name and four display texts.
     */
    public static class DataBalancesPostpaidResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        @SerializedName("result")
        @Expose
        private ArrayList<DataBalancePostpaidResponseResult> result;

        public String getError() {
            return error;
        }

        public ArrayList<DataBalancePostpaidResponseResult> getResult() {
            return result;
        }

        /**
         * Unlike DataBalanceResponseResult, it has no raw balance or expiry: only bal_name and the
         * texts.
         */
        public static class DataBalancePostpaidResponseResult extends BaseModel {
            @SerializedName("bal_name")
            @Expose
            private String balName;
            @SerializedName("text_date")
            @Expose
            private String textDate;
            @SerializedName("text_left")
            @Expose
            private String textLeft;
            @SerializedName("text_right")
            @Expose
            private String textRight;
            @SerializedName("text_value")
            @Expose
            private String textValue;

            public String getBalName() {
                return balName;
            }

            public String getTextDate() {
                return textDate;
            }

            /**
             * The text setters let code replace what the server sent after decoding; nothing here
             * checks or formats the new value.
             */
            public void setTextDate(String textDate) {
                this.textDate = textDate;
            }

            public String getTextLeft() {
                return textLeft;
            }

            public void setTextLeft(String textLeft) {
                this.textLeft = textLeft;
            }

            public String getTextRight() {
                return textRight;
            }

            public void setTextRight(String textRight) {
                this.textRight = textRight;
            }

            public String getTextValue() {
                return textValue;
            }

            public void setTextValue(String textValue) {
                this.textValue = textValue;
            }
        }
    }

    /**
     * Reply listing balance entries that carry a raw balance, an expiry and the same four display
     * texts as the postpaid reply.
     */
    public static class DataBalancesResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        @SerializedName("result")
        @Expose
        private ArrayList<DataBalanceResponseResult> result;

        public String getError() {
            return error;
        }

        public ArrayList<DataBalanceResponseResult> getResult() {
            return result;
        }

        /**
         * balance, balance_name and acc_expiration have no setters, while the four text fields can
         * be overwritten, so the raw values always stay as decoded.
         */
        public static class DataBalanceResponseResult extends BaseModel {
            @SerializedName("acc_expiration")
            @Expose
            private String accExpiration;
            @SerializedName("balance")
            @Expose
            private String balance;
            @SerializedName("balance_name")
            @Expose
            private String balanceName;
            @SerializedName("text_date")
            @Expose
            private String textDate;
            @SerializedName("text_left")
            @Expose
            private String textLeft;
            @SerializedName("text_right")
            @Expose
            private String textRight;
            @SerializedName("text_value")
            @Expose
            private String textValue;

            public String getAccExpiration() {
                return accExpiration;
            }

            public String getBalance() {
                return balance;
            }

            public String getBalanceName() {
                return balanceName;
            }

            public String getTextDate() {
                return textDate;
            }

            public void setTextDate(String textDate) {
                this.textDate = textDate;
            }

            public String getTextLeft() {
                return textLeft;
            }

            public void setTextLeft(String textLeft) {
                this.textLeft = textLeft;
            }

            public String getTextRight() {
                return textRight;
            }

            public void setTextRight(String textRight) {
                this.textRight = textRight;
            }

            public String getTextValue() {
                return textValue;
            }

            public void setTextValue(String textValue) {
                this.textValue = textValue;
            }
        }
    }

    /**
     * Reply listing bundles, each with a name and numeric remain and total amounts.
     */
    public static class DataBundleResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        @SerializedName("result")
        @Expose
        private ArrayList<DataBundleResponseResult> result;

        public String getError() {
            return error;
        }

        public ArrayList<DataBundleResponseResult> getResult() {
            return result;
        }

        public static class DataBundleResponseResult extends BaseModel {
            @SerializedName("balance_name")
            @Expose
            private String balanceName;
            /**
             * A float, not a String, so a missing remain or total decodes as 0. Any ratio
             * remain/total must guard against a zero total: 5f/0f gives Infinity and 0f/0f gives
             * NaN.
             */
            @SerializedName("remain")
            @Expose
            private float remain;
            @SerializedName("total")
            @Expose
            private float total;

            public String getBalanceName() {
                return balanceName;
            }

            /**
             * Setters let the name and amounts be changed after decoding, for example to rescale
             * both amounts before they are shown.
             */
            public void setBalanceName(String balanceName) {
                this.balanceName = balanceName;
            }

            public float getRemain() {
                return remain;
            }

            public void setRemain(float remain) {
                this.remain = remain;
            }

            public float getTotal() {
                return total;
            }

            public void setTotal(float total) {
                this.total = total;
            }
        }
    }

    /**
     * Reply whose result is one object: the active packages plus the remaining and total
     * high-bandwidth volumes.
     */
    public static class DataRemainResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        @SerializedName("result")
        @Expose
        private DataRemainResponseResult result;

        public String getError() {
            return error;
        }

        public DataRemainResponseResult getResult() {
            return result;
        }

        public static class DataRemainResponseResult extends BaseModel {
            /**
             * Null when active_package is absent; empty when the reply holds an empty array, so
             * both cases need handling before iterating.
             */
            @SerializedName("active_package")
            @Expose
            private ArrayList<ActivePackageBean> activePackage;
            /**
             * The volumes arrive both as plain strings and as text_ variants. Both are kept as
             * received, and nothing here derives one from the other.
             */
            @SerializedName("high_bandwidth_volume_remain")
            @Expose
            private String highBandwidthVolumeRemain;
            @SerializedName("high_bandwidth_volume_total")
            @Expose
            private String highBandwidthVolumeTotal;
            @SerializedName("text_high_bandwidth_volume_remain")
            @Expose
            private String textHighBandwidthVolumeRemain;
            @SerializedName("text_high_bandwidth_volume_total")
            @Expose
            private String textHighBandwidthVolumeTotal;

            public ArrayList<ActivePackageBean> getActivePackage() {
                return activePackage;
            }

            public String getHighBandwidthVolumeRemain() {
                return highBandwidthVolumeRemain;
            }

            public String getHighBandwidthVolumeTotal() {
                return highBandwidthVolumeTotal;
            }

            public String getTextHighBandwidthVolumeRemain() {
                return textHighBandwidthVolumeRemain;
            }

            public String getTextHighBandwidthVolumeTotal() {
                return textHighBandwidthVolumeTotal;
            }

            /**
             * One active package: its service code and end time, both kept as strings.
             */
            public static class ActivePackageBean extends BaseModel {
                @SerializedName("service_code")
                @Expose
                private String serviceCode;
                @SerializedName("time_end")
                @Expose
                private String timeEnd;

                public String getServiceCode() {
                    return serviceCode;
                }

                public String getTimeEnd() {
                    return timeEnd;
                }
            }
        }
    }

    /**
     * Reply listing entries, each made of a payment code and a province code.
     */
    public static class InvoiceBySubMobileResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        @SerializedName("result")
        @Expose
        private ArrayList<InvoiceBySubMobileResponseResult> result;

        public String getError() {
            return error;
        }

        public ArrayList<InvoiceBySubMobileResponseResult> getResult() {
            return result;
        }

        /**
         * Read-only strings, each null when its key is absent from the entry.
         */
        public static class InvoiceBySubMobileResponseResult extends BaseModel {
            @SerializedName("payment_code")
            @Expose
            private String paymentCode;
            @SerializedName("province_code")
            @Expose
            private String provinceCode;

            public String getPaymentCode() {
                return paymentCode;
            }

            public String getProvinceCode() {
                return provinceCode;
            }
        }
    }
}
