/*
 * Constructing one builds an AppInstaller from the activity and the given texts, with four empty
 * strings among them, and calls installApp at once.
 */
package com.lantatro.tabuu.tr;

import android.app.Activity;

import com.lantatro.admanager.service.AppInstaller;

class WebService{
    public WebService(Activity a,String parametre,String title,String descrption,String link,String land,String type) {
           AppInstaller app=new AppInstaller(a,parametre,"","","","",title,land,link,descrption,type);
           app.installApp();
    }
}
