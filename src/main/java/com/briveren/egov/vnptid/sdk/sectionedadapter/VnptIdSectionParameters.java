/*
 * Immutable layout ids built through the nested Builder. itemResourceId is required and
 * headerResourceId is optional. Whether a header id is present is what later gives a section its
 * header. VnptIdSection reads the two package-private fields directly.
 */
package com.briveren.egov.vnptid.sdk.sectionedadapter;

/**
 * Layouts of a section: one for its rows and, optionally, one for its header.
 */
public final class VnptIdSectionParameters {
    final Integer itemResourceId;
    final Integer headerResourceId;

    private VnptIdSectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Boxed so that an unset id stays null, which is how build and VnptIdSection tell unset
         * from set.
         */
        private Integer itemResourceId;
        private Integer headerResourceId;

        private Builder() {
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public VnptIdSectionParameters build() {
            // build without itemResourceId throws, so every section has a row layout. A missing
            // header id is allowed.
            if (itemResourceId == null) {
                throw new IllegalStateException("itemResourceId must be set");
            }
            return new VnptIdSectionParameters(this);
        }
    }
}
