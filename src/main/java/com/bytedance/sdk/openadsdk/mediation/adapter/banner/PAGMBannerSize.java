/*
 * Holds a banner width and height plus the mapping mode a size result was produced under. Sizes
 * built from plain dimensions start in DEFAULT_PENETRATE, and the copy constructor keeps another
 * size's dimensions while swapping the mode.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.banner;

public class PAGMBannerSize {

    /**
     * 广告宽度
     */
    private int width;
    /**
     * 广告高度
     */
    private int height;
    /**
     * 广告转换模式
     */
    private MappingModel mappingModel = MappingModel.DEFAULT_PENETRATE;

    public PAGMBannerSize(PAGMBannerSize size, MappingModel mappingModel) {
        this.width = size.getWidth();
        this.height = size.getHeight();
        this.mappingModel = mappingModel;
    }

    public PAGMBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public MappingModel getMappingModel() {
        return mappingModel;
    }

    /**
     * Two sizes are equal when width and height match, whatever their mapping modes, so 320x50
     * PRECISE equals 320x50 ADAPTIVE.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof PAGMBannerSize) {
            PAGMBannerSize size2 = (PAGMBannerSize) obj;
            return this.width == size2.width && this.height == size2.height;
        }
        return false;
    }

    public enum MappingModel {
        /**
         * 默认模式
         */
        DEFAULT_PENETRATE,
        /**
         * 精确匹配模式
         */
        PRECISE,
        /**
         * 自适应模式
         */
        ADAPTIVE
    }
}
