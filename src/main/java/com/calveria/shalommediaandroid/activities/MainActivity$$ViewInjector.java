/*
 * Binds the views of a MainActivity, or a subclass, to its fields, and unbinds them. ButterKnife
 * calls inject with a Finder and a source to search. Each of the thirteen fields is filled by a
 * lookup by id followed by a cast to the field's declared type. reset sets the same thirteen
 * fields back to null. The target's layout must already be set when inject runs, and the fields
 * cannot be private, because this class assigns them directly.
 */
package com.calveria.shalommediaandroid.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calveria.shalommediaandroid.R;

public class MainActivity$$ViewInjector<T extends com.calveria.shalommediaandroid.activities.MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds one id in source and casts it to the field's type. The quoted text
   * names the field in the error the finder reports when a view is absent or of another type. Some
   * fields are named unlike their ids: menuButton is bound to side_menu1, mainlogo to main and
   * menuframe to left_pane.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_logo_layout, "field 'hmimgLayout'");
    target.hmimgLayout = (RelativeLayout) finder.castView(view, R.id.main_logo_layout, "field 'hmimgLayout'");
    view = finder.findRequiredView(source, R.id.sign_frame, "field 'sign_frame'");
    target.sign_frame = (RelativeLayout) finder.castView(view, R.id.sign_frame, "field 'sign_frame'");
    view = finder.findRequiredView(source, R.id.close_imv, "field 'close_imv'");
    target.close_imv = (ImageView) finder.castView(view, R.id.close_imv, "field 'close_imv'");
    view = finder.findRequiredView(source, R.id.email_edt, "field 'email_edt'");
    target.email_edt = (EditText) finder.castView(view, R.id.email_edt, "field 'email_edt'");
    view = finder.findRequiredView(source, R.id.sign_up_txv, "field 'sign_up_txv'");
    target.sign_up_txv = (TextView) finder.castView(view, R.id.sign_up_txv, "field 'sign_up_txv'");
    view = finder.findRequiredView(source, R.id.fb_share, "field 'fbShare'");
    target.fbShare = (ImageView) finder.castView(view, R.id.fb_share, "field 'fbShare'");
    view = finder.findRequiredView(source, R.id.twitter_share, "field 'twitterShare'");
    target.twitterShare = (ImageView) finder.castView(view, R.id.twitter_share, "field 'twitterShare'");
    view = finder.findRequiredView(source, R.id.whatsapp_share, "field 'whatsappShare'");
    target.whatsappShare = (ImageView) finder.castView(view, R.id.whatsapp_share, "field 'whatsappShare'");
    view = finder.findRequiredView(source, R.id.instagram_share, "field 'instagramShare'");
    target.instagramShare = (ImageView) finder.castView(view, R.id.instagram_share, "field 'instagramShare'");
    view = finder.findRequiredView(source, R.id.menu_llay, "field 'menu_llay'");
    target.menu_llay = (LinearLayout) finder.castView(view, R.id.menu_llay, "field 'menu_llay'");
    view = finder.findRequiredView(source, R.id.side_menu1, "field 'menuButton'");
    target.menuButton = (RelativeLayout) finder.castView(view, R.id.side_menu1, "field 'menuButton'");
    view = finder.findRequiredView(source, R.id.main, "field 'mainlogo'");
    target.mainlogo = (RelativeLayout) finder.castView(view, R.id.main, "field 'mainlogo'");
    view = finder.findRequiredView(source, R.id.left_pane, "field 'menuframe'");
    target.menuframe = (LinearLayout) finder.castView(view, R.id.left_pane, "field 'menuframe'");
  }

  /**
   * Clears every field that inject set, so the target no longer holds these views through its
   * fields after this call.
   */
  @Override public void reset(T target) {
    target.hmimgLayout = null;
    target.sign_frame = null;
    target.close_imv = null;
    target.email_edt = null;
    target.sign_up_txv = null;
    target.fbShare = null;
    target.twitterShare = null;
    target.whatsappShare = null;
    target.instagramShare = null;
    target.menu_llay = null;
    target.menuButton = null;
    target.mainlogo = null;
    target.menuframe = null;
  }
}
