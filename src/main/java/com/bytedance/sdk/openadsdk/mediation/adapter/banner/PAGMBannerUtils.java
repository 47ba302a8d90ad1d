/*
 * Maps a requested banner size onto a size an adapter can serve, following a server-chosen match
 * pattern. An adapter describes what it supports with a PAGMBannerCollection of fixed sizes and an
 * adaptive flag. mappingSize reads match_pattern, then passes the request through, accepts it only
 * on an exact hit, or picks the supported size nearest in area inside a bounded window. A null
 * result means no usable size.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.banner;

import android.os.Bundle;

import java.util.List;

public class PAGMBannerUtils {
    public static class PAGMBannerCollection {

        private final boolean supportsAdaptive;

        private final List<PAGMBannerSize> sizes;

        /**
         * Leaves supportsAdaptive false, so mappingSize never returns ADAPTIVE for a collection
         * built this way.
         */
        public PAGMBannerCollection(List<PAGMBannerSize> sizes) {
            this.supportsAdaptive = false;
            this.sizes = sizes;
        }

        public PAGMBannerCollection(List<PAGMBannerSize> sizes, boolean supportsAdaptive) {
            this.supportsAdaptive = supportsAdaptive;
            this.sizes = sizes;
        }
    }

    /**
     * 输入广告宽高，按匹配模式得到最接近且不超过原尺寸的广告位宽高
     *
     * @param serverParameters 服务端配置参数
     * @param originSize       原始的广告尺寸
     * @param bannerMapping    将 adapter 所支持的所有尺寸，传参进来
     * @return 返回最接近 广告尺寸的宽高
     */
    public static PAGMBannerSize mappingSize(Bundle serverParameters, PAGMBannerSize originSize, PAGMBannerCollection bannerMapping) {

        if (originSize == null || bannerMapping == null) {
            return null;
        }
        // 0: 精确匹配 1: 尺寸优先 2: 默认透传
        int matchPattern = 0;
        // A missing key keeps 0, and a non-numeric value or one outside 0..2 is also forced back
        // to 0, so exact matching is the fallback.
        if (serverParameters.containsKey("match_pattern")) {
            String matchPatternString = serverParameters.getString("match_pattern", "0");
            try {
                matchPattern = Integer.parseInt(matchPatternString);
            } catch (Throwable e) {
                matchPattern = 0;
            }
            if (matchPattern < 3 && matchPattern > -1) {

            } else {
                matchPattern = 0;
            }
        }
        // Pattern 2 returns the requested dimensions unchanged, without consulting the supported
        // sizes.
        if (matchPattern == 2) {//默认匹配模式
            return new PAGMBannerSize(originSize, PAGMBannerSize.MappingModel.DEFAULT_PENETRATE);
        }

        if (matchPattern == 0) {

            boolean isMatched = false;
            if (bannerMapping.sizes != null && !bannerMapping.sizes.isEmpty()) {
                // Compares width and height directly, and the first hit ends the search; the
                // result carries the requested dimensions tagged PRECISE, while a null or empty
                // list gives null.
                for (PAGMBannerSize size : bannerMapping.sizes) {
                    if (originSize.getWidth() == size.getWidth() && originSize.getHeight() == size.getHeight()) {
                        isMatched = true;
                        break;
                    }
                }
            } else {
                isMatched = false;
            }
            if (!isMatched) {
                return null;
            } else {
                return new PAGMBannerSize(originSize, PAGMBannerSize.MappingModel.PRECISE);
            }
        }

        if (matchPattern == 1) {
            try {
                // Adaptive is returned only when self_adaption is 1 and the collection allows it;
                // a parse failure is swallowed and the nearest-size search runs instead.
                String selfAdaptionString = serverParameters.getString("self_adaption", "0");
                int selfAdaption = Integer.parseInt(selfAdaptionString);
                if (selfAdaption == 1 && bannerMapping.supportsAdaptive) {
                    return new PAGMBannerSize(originSize, PAGMBannerSize.MappingModel.ADAPTIVE);
                }
            } catch (Throwable e) {
            }
            PAGMBannerSize size = null;
            if (bannerMapping.sizes != null && !bannerMapping.sizes.isEmpty()) {
                float minSizeWidthMultiple = 0.5f;
                float minSizeHeightMultiple = 0.7f;
                float minWidthMultiple = 0.5f;
                // Both multiples arrive as strings; if the width one fails to parse, the height
                // one is never read and keeps 0.7. Values outside the open range (0, 1) are reset
                // to 0.5 and 0.7.
                try {
                    String minWidthMultipleString = serverParameters.getString("min_width_multiple", "0.5");
                    minWidthMultiple = Float.parseFloat(minWidthMultipleString);
                    String minHeightMultipleString = serverParameters.getString("min_height_multiple", "0.7");
                    minSizeHeightMultiple = Float.parseFloat(minHeightMultipleString);
                } catch (Throwable e) {

                }
                if (minWidthMultiple <= 0 || minWidthMultiple >= 1) {
                    minWidthMultiple = minSizeWidthMultiple;
                }
                if (minSizeHeightMultiple <= 0 || minSizeHeightMultiple >= 1) {
                    minSizeHeightMultiple = 0.7f;
                }
                // A candidate must lie between the scaled minimum and the requested maximum in
                // each direction, so no result is larger than the request.
                float minWidth = originSize.getWidth() * minWidthMultiple;
                float maxWidth = originSize.getWidth();

                float minHeight = originSize.getHeight() * minSizeHeightMultiple;
                float maxHeight = originSize.getHeight();
                int originSizeArea = originSize.getWidth() * originSize.getHeight();
                int cloestDeltaArea = -1;

                // Keeps the candidate whose area differs least from the requested area, with -1
                // meaning none seen yet and ties keeping the earlier item. Example: a 320x60
                // request with default multiples gives widths 160..320 and heights 42..60, so
                // 320x50 qualifies with a delta of 3200 and 300x250 is too tall.
                for (PAGMBannerSize item : bannerMapping.sizes) {
                    if (item.getWidth() >= minWidth && item.getWidth() <= maxWidth && item.getHeight() >= minHeight && item.getHeight() <= maxHeight) {
                        int deltaArea = item.getWidth() * item.getHeight() - originSizeArea;
                        if (cloestDeltaArea == -1) {
                            cloestDeltaArea = Math.abs(deltaArea);
                            size = item;
                        } else if (Math.abs(deltaArea) < cloestDeltaArea) {
                            cloestDeltaArea = Math.abs(deltaArea);
                            size = item;
                        }
                    }
                }

            } else {
                return null;
            }
            if (size == null) {
                return null;
            }
            // The chosen supported size is returned, not the requested dimensions, yet it is still
            // tagged PRECISE.
            return new PAGMBannerSize(size, PAGMBannerSize.MappingModel.PRECISE);

        }
        return null;
    }

}
