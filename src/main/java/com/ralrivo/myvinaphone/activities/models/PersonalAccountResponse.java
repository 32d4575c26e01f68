/*
 * Groups response types for personal account lookups under one outer class that declares no
 * members itself. Each non-empty type pairs an error string with a result, which is either a
 * nested object of profile fields or, in one case, a plain string, and the package-benefit
 * response nests two lists of cost and name pairs. Four service-using types and one help rank type
 * are empty subclasses of BaseModel. Callers reach profile data through getResult and then the
 * field getters, checking each step for null.
 */
package com.ralrivo.myvinaphone.activities.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrivo.myvinaphone.activities.base.BaseModel;

import java.util.ArrayList;

public class PersonalAccountResponse extends BaseModel {

    /**
     * Its result is a single nested object, not a list, so a missing result key leaves getResult
     * null rather than empty.
     */
    public static class FiberAccountResponse extends BaseModel {
        /**
         * The error is kept as a string beside result; nothing here ties one to the other, so
         * callers decide which to check first.
         */
        @SerializedName("error")
        @Expose
        private String error;
        /**
         * Declared as the nested result type, so a JSON array under the result key would fail to
         * parse.
         */
        @SerializedName("result")
        @Expose
        private FiberAccountResponseResult result;

        public String getError() {
            return error;
        }

        /**
         * Returns the nested object itself; its getters return the stored strings unchanged.
         */
        public FiberAccountResponseResult getResult() {
            return result;
        }

        /**
         * Holds nine string fields read from snake_case keys, with Java names that mostly follow
         * the key spellings in camel case.
         */
        public static class FiberAccountResponseResult extends BaseModel {
            @SerializedName("bill_code")
            @Expose
            private String billCode;
            @SerializedName("diachi")
            @Expose
            private String diachi;
            @SerializedName("email")
            @Expose
            private String email;
            @SerializedName("ma_tinh")
            @Expose
            private String maTinh;
            @SerializedName("ngay_sinh")
            @Expose
            private String ngaySinh;
            @SerializedName("province_id")
            @Expose
            private String provinceId;
            @SerializedName("quoc_tich_ten")
            @Expose
            private String quocTichTen;
            @SerializedName("so_gt")
            @Expose
            private String soGT;
            @SerializedName("ten_tb")
            @Expose
            private String tenTB;

            public String getBillCode() {
                return billCode;
            }

            public String getDiachi() {
                return diachi;
            }

            public String getEmail() {
                return email;
            }

            public String getMaTinh() {
                return maTinh;
            }

            public String getNgaySinh() {
                return ngaySinh;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public String getQuocTichTen() {
                return quocTichTen;
            }

            public String getSoGT() {
                return soGT;
            }

            public String getTenTB() {
                return tenTB;
            }
        }
    }

    /**
     * Empty subclass of BaseModel; parsing a response into it reads no fields declared here.
     */
    public static class FiberServiceUsingResponse extends BaseModel {
    }

    /**
     * Unlike the account responses, its result is a plain string, not a nested object, so reading
     * it needs no null check beyond the string itself.
     */
    public static class MobileCarePlusRankResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        @SerializedName("result")
        @Expose
        private String result;

        public String getError() {
            return error;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * Declares no fields, unlike MobileCarePlusRankResponse, which carries error and result.
     */
    public static class MobileHelpCarePlusRankResponse extends BaseModel {
    }

    /**
     * The result nests an object holding two lists, so reading an entry takes getResult, then
     * getFee or getRate, then an index, with a null check at each step.
     */
    public static class MobilePackageBenefitResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        @SerializedName("result")
        @Expose
        private MobilePackageBenefitResponseResult result;

        public String getError() {
            return error;
        }

        public MobilePackageBenefitResponseResult getResult() {
            return result;
        }

        public static class MobilePackageBenefitResponseResult extends BaseModel {
            @SerializedName("fee")
            @Expose
            private ArrayList<FEE> fee;
            @SerializedName("rate")
            @Expose
            private ArrayList<RATE> rate;

            /**
             * Returns the list reference; it is null when the fee key is absent.
             */
            public ArrayList<FEE> getFee() {
                return fee;
            }

            public ArrayList<RATE> getRate() {
                return rate;
            }

            /**
             * FEE and RATE declare the same two string fields under the same keys yet are separate
             * types, so a list of one cannot be passed where the other is expected.
             */
            public static class FEE extends BaseModel {
                @SerializedName("cost")
                @Expose
                private String cost;
                @SerializedName("name")
                @Expose
                private String name;

                /**
                 * The cost is a string, so totals need parsing by the caller.
                 */
                public String getCost() {
                    return cost;
                }

                public String getName() {
                    return name;
                }
            }

            public static class RATE extends BaseModel {
                @SerializedName("cost")
                @Expose
                private String cost;
                @SerializedName("name")
                @Expose
                private String name;

                public String getCost() {
                    return cost;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }

    /**
     * Empty, like the other service-using types.
     */
    public static class MobileServiceUsingResponse extends BaseModel {
    }

    /**
     * Same shape and keys as FiberAccountResponse, but its nested result is a distinct type, so
     * code handling both must treat them separately.
     */
    public static class MyTVAccountResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        @SerializedName("result")
        @Expose
        private MyTVAccountResponseResult result;

        public String getError() {
            return error;
        }

        public MyTVAccountResponseResult getResult() {
            return result;
        }

        /**
         * Declares the same nine fields and keys as the fiber result type.
         */
        public static class MyTVAccountResponseResult extends BaseModel {
            @SerializedName("bill_code")
            @Expose
            private String billCode;
            @SerializedName("diachi")
            @Expose
            private String diachi;
            @SerializedName("email")
            @Expose
            private String email;
            @SerializedName("ma_tinh")
            @Expose
            private String maTinh;
            @SerializedName("ngay_sinh")
            @Expose
            private String ngaySinh;
            @SerializedName("province_id")
            @Expose
            private String provinceId;
            @SerializedName("quoc_tich_ten")
            @Expose
            private String quocTichTen;
            @SerializedName("so_gt")
            @Expose
            private String soGT;
            @SerializedName("ten_tb")
            @Expose
            private String tenTB;

            public String getBillCode() {
                return billCode;
            }

            public String getDiachi() {
                return diachi;
            }

            public String getEmail() {
                return email;
            }

            public String getMaTinh() {
                return maTinh;
            }

            public String getNgaySinh() {
                return ngaySinh;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public String getQuocTichTen() {
                return quocTichTen;
            }

            public String getSoGT() {
                return soGT;
            }

            public String getTenTB() {
                return tenTB;
            }
        }
    }

    /**
     * Empty, like the other service-using types.
     */
    public static class MyTvServiceUsingResponse extends BaseModel {
    }

    /**
     * Like the other account responses, but its result carries seven fields and lacks bill_code
     * and province_id.
     */
    public static class PhoneAccountResponse extends BaseModel {
        @SerializedName("error")
        @Expose
        private String error;
        @SerializedName("result")
        @Expose
        private PhoneAccountResponseResult result;

        public String getError() {
            return error;
        }

        public PhoneAccountResponseResult getResult() {
            return result;
        }

        /**
         * Without bill_code or province_id, code written for the fiber or TV result cannot read
         * those values from this type.
         */
        public static class PhoneAccountResponseResult extends BaseModel {
            @SerializedName("diachi")
            @Expose
            private String diachi;
            @SerializedName("email")
            @Expose
            private String email;
            @SerializedName("ma_tinh")
            @Expose
            private String maTinh;
            @SerializedName("ngay_sinh")
            @Expose
            private String ngaySinh;
            @SerializedName("quoc_tich_ten")
            @Expose
            private String quocTichTen;
            @SerializedName("so_gt")
            @Expose
            private String soGT;
            @SerializedName("ten_tb")
            @Expose
            private String tenTB;

            public String getDiachi() {
                return diachi;
            }

            public String getEmail() {
                return email;
            }

            public String getMaTinh() {
                return maTinh;
            }

            public String getNgaySinh() {
                return ngaySinh;
            }

            public String getQuocTichTen() {
                return quocTichTen;
            }

            public String getSoGT() {
                return soGT;
            }

            public String getTenTB() {
                return tenTB;
            }
        }
    }

    /**
     * Last of the empty service-using types; it adds nothing to BaseModel in this class.
     */
    public static class PhoneServiceUsingResponse extends BaseModel {
    }
}
