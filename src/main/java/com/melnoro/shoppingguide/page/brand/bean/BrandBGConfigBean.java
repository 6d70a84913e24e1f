/*
 * Plain mutable holder of four string settings, two picture values and two name values. Each
 * getter returns exactly what its setter last stored, or null if it was never set, and no checks
 * or defaults apply.
 */
package com.melnoro.shoppingguide.page.brand.bean;

public class BrandBGConfigBean {

    private String bannerPic;
    private String navName;
    private String topBannerPic;
    private String topPageName;


    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getTopBannerPic() {
        return topBannerPic;
    }

    public void setTopBannerPic(String topBannerPic) {
        this.topBannerPic = topBannerPic;
    }

    public String getTopPageName() {
        return topPageName;
    }

    public void setTopPageName(String topPageName) {
        this.topPageName = topPageName;
    }
}
