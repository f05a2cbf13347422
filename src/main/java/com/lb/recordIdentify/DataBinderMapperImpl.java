/*
 * Maps Android layout resource ids and view tags to data binding classes for fifty layouts, behind
 * the DataBinderMapper methods that the AndroidX data binding runtime calls. A layout id is first
 * turned into a small private number through a sparse table that is filled once when the class
 * loads. That number picks a switch case, which checks the root view's tag string before building
 * the matching binding. A second table, in a nested class, runs the other way, from tag string to
 * layout id, and a third turns binding id 0 into its name. The three layout lists must agree entry
 * for entry, because a layout that appears in one and not in another is treated as unknown and
 * yields null or 0.
 */
package com.lb.recordIdentify;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lb.recordIdentify.databinding.ActAboutBindingImpl;
import com.lb.recordIdentify.databinding.ActCustomerBindingImpl;
import com.lb.recordIdentify.databinding.ActDeviceBindingImpl;
import com.lb.recordIdentify.databinding.ActLauncherBindingImpl;
import com.lb.recordIdentify.databinding.ActLogOffBindingImpl;
import com.lb.recordIdentify.databinding.ActLoginBindingImpl;
import com.lb.recordIdentify.databinding.ActMyOrderBindingImpl;
import com.lb.recordIdentify.databinding.ActPayWebviewBindingImpl;
import com.lb.recordIdentify.databinding.ActPrivacyBindingImpl;
import com.lb.recordIdentify.databinding.ActRefundBindingImpl;
import com.lb.recordIdentify.databinding.ActSelfHelpBindingImpl;
import com.lb.recordIdentify.databinding.ActSettingBindingImpl;
import com.lb.recordIdentify.databinding.ActSuggestBindingImpl;
import com.lb.recordIdentify.databinding.ActTxMaterialBindingImpl;
import com.lb.recordIdentify.databinding.ActUnbindDeviceBindingImpl;
import com.lb.recordIdentify.databinding.ActUpdateApkBindingImpl;
import com.lb.recordIdentify.databinding.ActWebviewBindingImpl;
import com.lb.recordIdentify.databinding.ActivityAudioCropBindingImpl;
import com.lb.recordIdentify.databinding.ActivityAudioDetailsBindingImpl;
import com.lb.recordIdentify.databinding.ActivityAudioFileToTextBindingImpl;
import com.lb.recordIdentify.databinding.ActivityAudioFileToTextRecordBindingImpl;
import com.lb.recordIdentify.databinding.ActivityAudioListBindingImpl;
import com.lb.recordIdentify.databinding.ActivityAudioMergeBindingImpl;
import com.lb.recordIdentify.databinding.ActivityAudioSegmentBindingImpl;
import com.lb.recordIdentify.databinding.ActivityAudioToTextBindingImpl;
import com.lb.recordIdentify.databinding.ActivityAudioToTextHistoryBindingImpl;
import com.lb.recordIdentify.databinding.ActivityMainBindingImpl;
import com.lb.recordIdentify.databinding.ActivityTextToSpeechBindingImpl;
import com.lb.recordIdentify.databinding.ActivityTextToSpeechResultBindingImpl;
import com.lb.recordIdentify.databinding.ActivityTranslateBindingImpl;
import com.lb.recordIdentify.databinding.FragOrderBindingImpl;
import com.lb.recordIdentify.databinding.FragPaymentBindingImpl;
import com.lb.recordIdentify.databinding.FragmentAudioFileHistoryBindingImpl;
import com.lb.recordIdentify.databinding.FragmentAudioToolboxBindingImpl;
import com.lb.recordIdentify.databinding.FragmentFileHistoryBindingImpl;
import com.lb.recordIdentify.databinding.FragmentHomeBindingImpl;
import com.lb.recordIdentify.databinding.FragmentMineBindingImpl;
import com.lb.recordIdentify.databinding.FragmentTextFileHistoryBindingImpl;
import com.lb.recordIdentify.databinding.ItemAudioFileBindingImpl;
import com.lb.recordIdentify.databinding.ItemAudioMergeBindingImpl;
import com.lb.recordIdentify.databinding.ItemAudioToTextHistortBindingImpl;
import com.lb.recordIdentify.databinding.ItemCommonQuestionBindingImpl;
import com.lb.recordIdentify.databinding.ItemFileHistoryBindingImpl;
import com.lb.recordIdentify.databinding.ItemHomeAudioFileBindingImpl;
import com.lb.recordIdentify.databinding.ItemMaterialBindingImpl;
import com.lb.recordIdentify.databinding.ItemMenuUesBindingImpl;
import com.lb.recordIdentify.databinding.ItemOrderBindingImpl;
import com.lb.recordIdentify.databinding.ItemPaymentBindingImpl;
import com.lb.recordIdentify.databinding.ItemPlanBindingImpl;
import com.lb.recordIdentify.databinding.ItemTextHistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static and filled in static initialisers, so all
 * instances share them, and after class loading the lookups only read.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private numbers 1 to 50, one per layout, follow the alphabetical order of the layout names.
   * They start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay free to
   * mean an unknown layout. Beyond that they only need to be distinct, since they are used only as
   * switch labels inside this class.
   */
  private static final int LAYOUT_ACTABOUT = 1;

  private static final int LAYOUT_ACTCUSTOMER = 2;

  private static final int LAYOUT_ACTDEVICE = 3;

  private static final int LAYOUT_ACTLAUNCHER = 4;

  private static final int LAYOUT_ACTLOGOFF = 5;

  private static final int LAYOUT_ACTLOGIN = 6;

  private static final int LAYOUT_ACTMYORDER = 7;

  private static final int LAYOUT_ACTPAYWEBVIEW = 8;

  private static final int LAYOUT_ACTPRIVACY = 9;

  private static final int LAYOUT_ACTREFUND = 10;

  private static final int LAYOUT_ACTSELFHELP = 11;

  private static final int LAYOUT_ACTSETTING = 12;

  private static final int LAYOUT_ACTSUGGEST = 13;

  private static final int LAYOUT_ACTTXMATERIAL = 14;

  private static final int LAYOUT_ACTUNBINDDEVICE = 15;

  private static final int LAYOUT_ACTUPDATEAPK = 16;

  private static final int LAYOUT_ACTWEBVIEW = 17;

  /**
   * The activity_ names sort after every act_ name because the underscore sorts before letters, so
   * this group starts at 18, right after act_webview at 17.
   */
  private static final int LAYOUT_ACTIVITYAUDIOCROP = 18;

  private static final int LAYOUT_ACTIVITYAUDIODETAILS = 19;

  private static final int LAYOUT_ACTIVITYAUDIOFILETOTEXT = 20;

  private static final int LAYOUT_ACTIVITYAUDIOFILETOTEXTRECORD = 21;

  private static final int LAYOUT_ACTIVITYAUDIOLIST = 22;

  private static final int LAYOUT_ACTIVITYAUDIOMERGE = 23;

  private static final int LAYOUT_ACTIVITYAUDIOSEGMENT = 24;

  private static final int LAYOUT_ACTIVITYAUDIOTOTEXT = 25;

  private static final int LAYOUT_ACTIVITYAUDIOTOTEXTHISTORY = 26;

  private static final int LAYOUT_ACTIVITYMAIN = 27;

  private static final int LAYOUT_ACTIVITYTEXTTOSPEECH = 28;

  private static final int LAYOUT_ACTIVITYTEXTTOSPEECHRESULT = 29;

  private static final int LAYOUT_ACTIVITYTRANSLATE = 30;

  /**
   * frag_ and fragment_ are separate prefixes; frag_order and frag_payment take 31 and 32, ahead
   * of the fragment_ layouts, for the same sorting reason.
   */
  private static final int LAYOUT_FRAGORDER = 31;

  private static final int LAYOUT_FRAGPAYMENT = 32;

  private static final int LAYOUT_FRAGMENTAUDIOFILEHISTORY = 33;

  private static final int LAYOUT_FRAGMENTAUDIOTOOLBOX = 34;

  private static final int LAYOUT_FRAGMENTFILEHISTORY = 35;

  private static final int LAYOUT_FRAGMENTHOME = 36;

  private static final int LAYOUT_FRAGMENTMINE = 37;

  private static final int LAYOUT_FRAGMENTTEXTFILEHISTORY = 38;

  /**
   * The item_ layouts take 39 to 50, the end of the numbering.
   */
  private static final int LAYOUT_ITEMAUDIOFILE = 39;

  private static final int LAYOUT_ITEMAUDIOMERGE = 40;

  private static final int LAYOUT_ITEMAUDIOTOTEXTHISTORT = 41;

  private static final int LAYOUT_ITEMCOMMONQUESTION = 42;

  private static final int LAYOUT_ITEMFILEHISTORY = 43;

  private static final int LAYOUT_ITEMHOMEAUDIOFILE = 44;

  private static final int LAYOUT_ITEMMATERIAL = 45;

  private static final int LAYOUT_ITEMMENUUES = 46;

  private static final int LAYOUT_ITEMORDER = 47;

  private static final int LAYOUT_ITEMPAYMENT = 48;

  private static final int LAYOUT_ITEMPLAN = 49;

  /**
   * 50 is also the number of layouts, which is why both lookup tables are sized 50. A new layout
   * would take 51 and need one more entry in each table plus a new switch case.
   */
  private static final int LAYOUT_ITEMTEXTHISTORY = 50;

  /**
   * Keyed by the app's R.layout resource ids, with the private numbers above as values. The
   * capacity of 50 only avoids early growth; the array still grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Each put pairs one R.layout id with its private number. The order of the puts does not
    // matter because SparseIntArray keeps its keys sorted. A repeated key would overwrite the
    // earlier pairing, so each layout must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_about, LAYOUT_ACTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_customer, LAYOUT_ACTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_device, LAYOUT_ACTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_launcher, LAYOUT_ACTLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_log_off, LAYOUT_ACTLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login, LAYOUT_ACTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_order, LAYOUT_ACTMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pay_webview, LAYOUT_ACTPAYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_privacy, LAYOUT_ACTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_refund, LAYOUT_ACTREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_self_help, LAYOUT_ACTSELFHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_setting, LAYOUT_ACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_suggest, LAYOUT_ACTSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_tx_material, LAYOUT_ACTTXMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_unbind_device, LAYOUT_ACTUNBINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_update_apk, LAYOUT_ACTUPDATEAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_webview, LAYOUT_ACTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_crop, LAYOUT_ACTIVITYAUDIOCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_details, LAYOUT_ACTIVITYAUDIODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_file_to_text, LAYOUT_ACTIVITYAUDIOFILETOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_file_to_text_record, LAYOUT_ACTIVITYAUDIOFILETOTEXTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_list, LAYOUT_ACTIVITYAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_merge, LAYOUT_ACTIVITYAUDIOMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_segment, LAYOUT_ACTIVITYAUDIOSEGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_to_text, LAYOUT_ACTIVITYAUDIOTOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_to_text_history, LAYOUT_ACTIVITYAUDIOTOTEXTHISTORY);
    // activity_main maps to 27 purely because of its place in the alphabetical order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_to_speech, LAYOUT_ACTIVITYTEXTTOSPEECH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_to_speech_result, LAYOUT_ACTIVITYTEXTTOSPEECHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_order, LAYOUT_FRAGORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_payment, LAYOUT_FRAGPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_file_history, LAYOUT_FRAGMENTAUDIOFILEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_toolbox, LAYOUT_FRAGMENTAUDIOTOOLBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_history, LAYOUT_FRAGMENTFILEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_file_history, LAYOUT_FRAGMENTTEXTFILEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_file, LAYOUT_ITEMAUDIOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_merge, LAYOUT_ITEMAUDIOMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_to_text_histort, LAYOUT_ITEMAUDIOTOTEXTHISTORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_question, LAYOUT_ITEMCOMMONQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_history, LAYOUT_ITEMFILEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_audio_file, LAYOUT_ITEMHOMEAUDIOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_material, LAYOUT_ITEMMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_ues, LAYOUT_ITEMMENUUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment, LAYOUT_ITEMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan, LAYOUT_ITEMPLAN);
    // Last of the 50 pairs. A layout missing from this block never reaches the switch, even if it
    // has a case there, and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_history, LAYOUT_ITEMTEXTHISTORY);
  }

  /**
   * Builds the binding for a single-root layout. The layout id selects a case, the root view's tag
   * must be the exact string for that layout, and every successful call constructs a fresh binding
   * object with no caching. Layout ids that are not listed give null rather than an error.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a key absent from the table SparseIntArray.get returns 0, so any resource id not put in
    // the static block yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only listed layouts go on. Everything else drops to the final return null without touching
    // the view, so a null view with an unknown id does not fail.
    if(localizedLayoutId > 0) {
      // A listed layout with a null view fails here with a NullPointerException, before any tag
      // check.
      final Object tag = view.getTag();
      // The tag is what ties the view to its layout, so an untagged view cannot match any case.
      // This throws a plain RuntimeException, unlike the IllegalArgumentException used for a wrong
      // tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case handles exactly one private number, and every case either returns or throws, so
      // none falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTABOUT: {
          // Calling equals on the literal rather than on tag means a tag that is not a String,
          // such as an Integer, compares false instead of failing, and control reaches the throw
          // below. Trace: R.layout.act_about looks up to 1, this case runs, and only the tag
          // "layout/act_about_0" produces an ActAboutBindingImpl.
          if ("layout/act_about_0".equals(tag)) {
            // component is handed to the binding constructor without being read by this mapper.
            return new ActAboutBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the tag received, which shows at once
          // whether the view came from a different layout or carries a mistyped tag.
          throw new IllegalArgumentException("The tag for act_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCUSTOMER: {
          if ("layout/act_customer_0".equals(tag)) {
            return new ActCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTDEVICE: {
          if ("layout/act_device_0".equals(tag)) {
            return new ActDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLAUNCHER: {
          if ("layout/act_launcher_0".equals(tag)) {
            return new ActLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGOFF: {
          if ("layout/act_log_off_0".equals(tag)) {
            return new ActLogOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_log_off is invalid. Received: " + tag);
        }
        // Trace for the login layout: R.layout.act_login maps to 6, so this case is chosen, and a
        // view tagged "layout/act_login_0" gets a new ActLoginBindingImpl. A view tagged
        // "layout/act_about_0" throws here, even though that string is valid for case 1.
        case  LAYOUT_ACTLOGIN: {
          if ("layout/act_login_0".equals(tag)) {
            return new ActLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMYORDER: {
          if ("layout/act_my_order_0".equals(tag)) {
            return new ActMyOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_my_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPAYWEBVIEW: {
          if ("layout/act_pay_webview_0".equals(tag)) {
            return new ActPayWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pay_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPRIVACY: {
          if ("layout/act_privacy_0".equals(tag)) {
            return new ActPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTREFUND: {
          if ("layout/act_refund_0".equals(tag)) {
            return new ActRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSELFHELP: {
          if ("layout/act_self_help_0".equals(tag)) {
            return new ActSelfHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_self_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSETTING: {
          if ("layout/act_setting_0".equals(tag)) {
            return new ActSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSUGGEST: {
          if ("layout/act_suggest_0".equals(tag)) {
            return new ActSuggestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_suggest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTTXMATERIAL: {
          if ("layout/act_tx_material_0".equals(tag)) {
            return new ActTxMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tx_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTUNBINDDEVICE: {
          if ("layout/act_unbind_device_0".equals(tag)) {
            return new ActUnbindDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_unbind_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTUPDATEAPK: {
          if ("layout/act_update_apk_0".equals(tag)) {
            return new ActUpdateApkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_update_apk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWEBVIEW: {
          if ("layout/act_webview_0".equals(tag)) {
            return new ActWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOCROP: {
          if ("layout/activity_audio_crop_0".equals(tag)) {
            return new ActivityAudioCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIODETAILS: {
          if ("layout/activity_audio_details_0".equals(tag)) {
            return new ActivityAudioDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOFILETOTEXT: {
          if ("layout/activity_audio_file_to_text_0".equals(tag)) {
            return new ActivityAudioFileToTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_file_to_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOFILETOTEXTRECORD: {
          if ("layout/activity_audio_file_to_text_record_0".equals(tag)) {
            return new ActivityAudioFileToTextRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_file_to_text_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOLIST: {
          if ("layout/activity_audio_list_0".equals(tag)) {
            return new ActivityAudioListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOMERGE: {
          if ("layout/activity_audio_merge_0".equals(tag)) {
            return new ActivityAudioMergeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_merge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOSEGMENT: {
          if ("layout/activity_audio_segment_0".equals(tag)) {
            return new ActivityAudioSegmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_segment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOTOTEXT: {
          if ("layout/activity_audio_to_text_0".equals(tag)) {
            return new ActivityAudioToTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_to_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOTOTEXTHISTORY: {
          if ("layout/activity_audio_to_text_history_0".equals(tag)) {
            return new ActivityAudioToTextHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_to_text_history is invalid. Received: " + tag);
        }
        // Trace for the main layout: R.layout.activity_main becomes 27 through the table, the tag
        // is compared with "layout/activity_main_0", and a match yields a new
        // ActivityMainBindingImpl for the given component and view.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTTOSPEECH: {
          if ("layout/activity_text_to_speech_0".equals(tag)) {
            return new ActivityTextToSpeechBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_to_speech is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTTOSPEECHRESULT: {
          if ("layout/activity_text_to_speech_result_0".equals(tag)) {
            return new ActivityTextToSpeechResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_to_speech_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATE: {
          if ("layout/activity_translate_0".equals(tag)) {
            return new ActivityTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
        }
        // The tag literal is built from the exact layout file name, so this case accepts
        // "layout/frag_order_0" and rejects a fragment_-style string for the same word.
        case  LAYOUT_FRAGORDER: {
          if ("layout/frag_order_0".equals(tag)) {
            return new FragOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPAYMENT: {
          if ("layout/frag_payment_0".equals(tag)) {
            return new FragPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOFILEHISTORY: {
          if ("layout/fragment_audio_file_history_0".equals(tag)) {
            return new FragmentAudioFileHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_file_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOTOOLBOX: {
          if ("layout/fragment_audio_toolbox_0".equals(tag)) {
            return new FragmentAudioToolboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_toolbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEHISTORY: {
          if ("layout/fragment_file_history_0".equals(tag)) {
            return new FragmentFileHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTFILEHISTORY: {
          if ("layout/fragment_text_file_history_0".equals(tag)) {
            return new FragmentTextFileHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_file_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOFILE: {
          if ("layout/item_audio_file_0".equals(tag)) {
            return new ItemAudioFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOMERGE: {
          if ("layout/item_audio_merge_0".equals(tag)) {
            return new ItemAudioMergeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_merge is invalid. Received: " + tag);
        }
        // A name such as histort must be spelled the same in the constant, the R.layout field,
        // this tag literal and the InnerLayoutIdLookup key; changing it in only one place breaks
        // the match between them.
        case  LAYOUT_ITEMAUDIOTOTEXTHISTORT: {
          if ("layout/item_audio_to_text_histort_0".equals(tag)) {
            return new ItemAudioToTextHistortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_to_text_histort is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONQUESTION: {
          if ("layout/item_common_question_0".equals(tag)) {
            return new ItemCommonQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEHISTORY: {
          if ("layout/item_file_history_0".equals(tag)) {
            return new ItemFileHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEAUDIOFILE: {
          if ("layout/item_home_audio_file_0".equals(tag)) {
            return new ItemHomeAudioFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_audio_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATERIAL: {
          if ("layout/item_material_0".equals(tag)) {
            return new ItemMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUUES: {
          if ("layout/item_menu_ues_0".equals(tag)) {
            return new ItemMenuUesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_ues is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENT: {
          if ("layout/item_payment_0".equals(tag)) {
            return new ItemPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAN: {
          if ("layout/item_plan_0".equals(tag)) {
            return new ItemPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan is invalid. Received: " + tag);
        }
        // Final case. A private number present in the table but with no case here would leave the
        // switch without returning and reach the return null below.
        case  LAYOUT_ITEMTEXTHISTORY: {
          if ("layout/item_text_history_0".equals(tag)) {
            return new ItemTextHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in the table, or for a number that has no case.
    return null;
  }

  /**
   * Overload for bindings spread over several root views, with the first view expected to carry
   * the tag. It returns null for a null or empty array, and for a listed layout it throws when
   * views[0] has no tag. In every other case it returns null as well.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check guards the views[0] access below; without it an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload, with 0 meaning the layout is not listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. A null element at index 0 for a listed layout throws
      // NullPointerException.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a listed layout whose first view is untagged is an error,
      // not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id. Null and unknown tags both give 0,
   * which is not a valid Android resource id and so cannot be mistaken for a real layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what first initialises that nested class, so its
    // 50-entry map is built on the first call rather than when this class loads. Example:
    // "layout/act_login_0" gives R.layout.act_login, while "layout/act_login_1" is not a key and
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map returns a boxed Integer or null. The null check must come before unboxing, because
    // unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id back into its name. Only id 0 is known, as "_all". SparseArray.get
   * returns null for any other id, and that null is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: one new instance of the base adapters library's
   * DataBinderMapperImpl. That class shares this class's simple name but sits in another package,
   * so it is written fully qualified to avoid resolving to this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below, and a new list is built on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names by id. Being a static nested class, it is initialised on the
   * first access to sKeys in convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 paired with "_all" is the only name this mapper can return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings to R.layout ids, the inverse of what the switch in getDataBinder checks. Each
   * key must equal the literal tested in that layout's case, or getLayoutId and getDataBinder will
   * disagree about the same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity is only a sizing hint; the map grows as needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is the same R.layout
      // field used as a key in INTERNAL_LAYOUT_ID_LOOKUP. A repeated key would keep only the later
      // value.
      sKeys.put("layout/act_about_0", R.layout.act_about);
      sKeys.put("layout/act_customer_0", R.layout.act_customer);
      sKeys.put("layout/act_device_0", R.layout.act_device);
      sKeys.put("layout/act_launcher_0", R.layout.act_launcher);
      sKeys.put("layout/act_log_off_0", R.layout.act_log_off);
      sKeys.put("layout/act_login_0", R.layout.act_login);
      sKeys.put("layout/act_my_order_0", R.layout.act_my_order);
      sKeys.put("layout/act_pay_webview_0", R.layout.act_pay_webview);
      sKeys.put("layout/act_privacy_0", R.layout.act_privacy);
      sKeys.put("layout/act_refund_0", R.layout.act_refund);
      sKeys.put("layout/act_self_help_0", R.layout.act_self_help);
      sKeys.put("layout/act_setting_0", R.layout.act_setting);
      sKeys.put("layout/act_suggest_0", R.layout.act_suggest);
      sKeys.put("layout/act_tx_material_0", R.layout.act_tx_material);
      sKeys.put("layout/act_unbind_device_0", R.layout.act_unbind_device);
      sKeys.put("layout/act_update_apk_0", R.layout.act_update_apk);
      sKeys.put("layout/act_webview_0", R.layout.act_webview);
      sKeys.put("layout/activity_audio_crop_0", R.layout.activity_audio_crop);
      sKeys.put("layout/activity_audio_details_0", R.layout.activity_audio_details);
      sKeys.put("layout/activity_audio_file_to_text_0", R.layout.activity_audio_file_to_text);
      sKeys.put("layout/activity_audio_file_to_text_record_0", R.layout.activity_audio_file_to_text_record);
      sKeys.put("layout/activity_audio_list_0", R.layout.activity_audio_list);
      sKeys.put("layout/activity_audio_merge_0", R.layout.activity_audio_merge);
      sKeys.put("layout/activity_audio_segment_0", R.layout.activity_audio_segment);
      sKeys.put("layout/activity_audio_to_text_0", R.layout.activity_audio_to_text);
      sKeys.put("layout/activity_audio_to_text_history_0", R.layout.activity_audio_to_text_history);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_text_to_speech_0", R.layout.activity_text_to_speech);
      sKeys.put("layout/activity_text_to_speech_result_0", R.layout.activity_text_to_speech_result);
      sKeys.put("layout/activity_translate_0", R.layout.activity_translate);
      sKeys.put("layout/frag_order_0", R.layout.frag_order);
      sKeys.put("layout/frag_payment_0", R.layout.frag_payment);
      sKeys.put("layout/fragment_audio_file_history_0", R.layout.fragment_audio_file_history);
      sKeys.put("layout/fragment_audio_toolbox_0", R.layout.fragment_audio_toolbox);
      sKeys.put("layout/fragment_file_history_0", R.layout.fragment_file_history);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_text_file_history_0", R.layout.fragment_text_file_history);
      sKeys.put("layout/item_audio_file_0", R.layout.item_audio_file);
      sKeys.put("layout/item_audio_merge_0", R.layout.item_audio_merge);
      sKeys.put("layout/item_audio_to_text_histort_0", R.layout.item_audio_to_text_histort);
      sKeys.put("layout/item_common_question_0", R.layout.item_common_question);
      sKeys.put("layout/item_file_history_0", R.layout.item_file_history);
      sKeys.put("layout/item_home_audio_file_0", R.layout.item_home_audio_file);
      sKeys.put("layout/item_material_0", R.layout.item_material);
      sKeys.put("layout/item_menu_ues_0", R.layout.item_menu_ues);
      sKeys.put("layout/item_order_0", R.layout.item_order);
      sKeys.put("layout/item_payment_0", R.layout.item_payment);
      sKeys.put("layout/item_plan_0", R.layout.item_plan);
      // Last of the 50 entries, matching the 50 pairs in the outer table and the 50 switch cases.
      sKeys.put("layout/item_text_history_0", R.layout.item_text_history);
    }
  }
}
