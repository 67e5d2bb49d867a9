/*
 * Serves the app's bundled script and JSON resources by decrypting them on demand from ".bin"
 * files in the Android asset store. Requests arrive through openAsset, which returns a stream, or
 * readAsset, which returns a UTF-8 string. Both lead to getAssetStream. It admits only paths found
 * in the static assets list, appends the ".bin" suffix, builds an AES/CBC decryptor whose key
 * comes from Binding.getKey, and wraps the opened asset in a CipherInputStream. readAsset reaches
 * it through getAssetBytes, which drains that stream into memory. The constructor only tries to
 * load the native "ti.cloak" library, and exceptions raised during lookup or decryption are logged
 * and turned into a null result.
 */
package com.eltalio.app;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.content.res.AssetManager;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

import ti.cloak.Binding;

/**
 * Implements Titanium's KrollAssetHelper.AssetCrypt, so the three public methods supply asset
 * contents and the list of asset paths. All state here is static, so every instance shares the
 * same list and salt.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * Log tag for every error this class writes. The messages under it include the requested path,
	 * so a failing asset can be identified from the log alone.
	 */
	private static final String TAG = "AssetCryptImpl";
	/**
	 * Suffix of the encrypted files in the APK asset store. getAssetStream appends it to a logical
	 * path, so "Resources/app.js" is opened as "Resources/app.js.bin".
	 */
	private static final String BIN_EXT = ".bin";
	
	// Passed to the native key lookup and also used as the AES IV
	private static byte[] salt = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	
	/**
	 * Allow-list of logical asset paths, without the ".bin" suffix, that getAssetStream will
	 * decrypt. A path missing here yields null even if a matching ".bin" file is packaged.
	 * Matching uses String.equals, so it is exact and case-sensitive: "Resources/App.js" does not
	 * match "Resources/app.js". Because this is an ArrayList, contains compares the request with
	 * the entries one by one, so lookup cost grows with the list. Adding a new encrypted asset
	 * means adding its path here as well.
	 */
	private static final Collection<String> assets = new ArrayList<String>(Arrays.asList(
		"Resources/ti.kernel.js",
		"Resources/ti.main.js",
		"Resources/app.js",
		"Resources/alloy/CFG.js",
		"Resources/alloy/measurement.js",
		"Resources/alloy/moment.js",
		"Resources/alloy/moment/lang/en-au.js",
		"Resources/alloy/moment/lang/en-ca.js",
		"Resources/alloy/moment/lang/en-gb.js",
		"Resources/alloy/moment/lang/en-ie.js",
		"Resources/alloy/moment/lang/en-il.js",
		"Resources/alloy/moment/lang/en-in.js",
		"Resources/alloy/moment/lang/en-nz.js",
		"Resources/alloy/moment/lang/en-sg.js",
		"Resources/alloy/moment/lang/it-ch.js",
		"Resources/alloy/moment/lang/it.js",
		"Resources/alloy/moment/lang/zh-cn.js",
		"Resources/alloy/moment/lang/zh-hk.js",
		"Resources/alloy/moment/lang/zh-mo.js",
		"Resources/alloy/moment/lang/zh-tw.js",
		"Resources/activator.js",
		"Resources/activatorCamera.js",
		"Resources/alloy.bootstrap.js",
		"Resources/alloy.js",
		"Resources/app_fs.js",
		"Resources/app_locale.js",
		"Resources/app_utils.js",
		"Resources/auth.js",
		"Resources/bt_scan.js",
		"Resources/catcher.js",
		"Resources/circularProgressBar.js",
		"Resources/custom_logger.js",
		"Resources/db.js",
		"Resources/device.js",
		"Resources/launch_animation.js",
		"Resources/log4ti.js",
		"Resources/material.js",
		"Resources/push.js",
		"Resources/qc.js",
		"Resources/qcCamera.js",
		"Resources/russia_box_camera.js",
		"Resources/russia_box_check.js",
		"Resources/visione.js",
		"Resources/win_manager.js",
		"Resources/xhr.js",
		"Resources/xp.ui.js",
		"Resources/T/dialog.js",
		"Resources/T/fb.js",
		"Resources/T/ga.js",
		"Resources/T/sharer.js",
		"Resources/T/trimethyl.js",
		"Resources/T/util.js",
		"Resources/alloy/backbone.js",
		"Resources/alloy/constants.js",
		"Resources/alloy/underscore.js",
		"Resources/alloy/widget.js",
		"Resources/data/blog.js",
		"Resources/log4ti_appenders/console_appender.js",
		"Resources/log4ti_appenders/file_appender.js",
		"Resources/product/qcpd.js",
		"Resources/product/qcpdCamera.js",
		"Resources/alloy/styles/index.js",
		"Resources/alloy/sync/localStorage.js",
		"Resources/alloy/sync/properties.js",
		"Resources/alloy/sync/sql.js",
		"Resources/alloy/controllers/BaseController.js",
		"Resources/alloy/controllers/index.js",
		"Resources/alloy/styles/blog/index.js",
		"Resources/alloy/styles/blog/list.js",
		"Resources/alloy/styles/activator/clients.js",
		"Resources/alloy/styles/activator/create.js",
		"Resources/alloy/styles/activator/index.js",
		"Resources/alloy/styles/activator/orders.js",
		"Resources/alloy/styles/activator/suppliers.js",
		"Resources/alloy/styles/activator/tablet.js",
		"Resources/alloy/styles/home/check_version_item.js",
		"Resources/alloy/styles/home/debug_item.js",
		"Resources/alloy/styles/home/index.js",
		"Resources/alloy/styles/home/item.js",
		"Resources/alloy/styles/intro/index.js",
		"Resources/alloy/styles/intro/video.js",
		"Resources/alloy/styles/common/_switch_tab.js",
		"Resources/alloy/styles/common/add_to_cart_btn.js",
		"Resources/alloy/styles/common/chat_form.js",
		"Resources/alloy/styles/common/radio_leather_quality.js",
		"Resources/alloy/styles/common/radio_yes_no.js",
		"Resources/alloy/styles/common/scrollable.js",
		"Resources/alloy/styles/common/select_list.js",
		"Resources/alloy/styles/common/switch.js",
		"Resources/alloy/styles/common/textarea.js",
		"Resources/alloy/styles/common/textfield.js",
		"Resources/alloy/styles/common/title_radio_yes_no.js",
		"Resources/alloy/styles/common/web_popup.js",
		"Resources/alloy/styles/login/change_password.js",
		"Resources/alloy/styles/login/index.js",
		"Resources/alloy/styles/login/scanner.js",
		"Resources/alloy/styles/menu/index.js",
		"Resources/alloy/styles/menu/menu_item.js",
		"Resources/alloy/styles/material/content_row.js",
		"Resources/alloy/styles/material/detail.js",
		"Resources/alloy/styles/material/detail_variant_block.js",
		"Resources/alloy/styles/material/filter.js",
		"Resources/alloy/styles/material/filter_detail.js",
		"Resources/alloy/styles/material/filter_row.js",
		"Resources/alloy/styles/material/filter_row_color_popup.js",
		"Resources/alloy/styles/material/form.js",
		"Resources/alloy/styles/material/gallery.js",
		"Resources/alloy/styles/material/gallery_item.js",
		"Resources/alloy/styles/material/index.js",
		"Resources/alloy/styles/material/intro.js",
		"Resources/alloy/styles/material/photo_search.js",
		"Resources/alloy/styles/material/sort.js",
		"Resources/alloy/styles/material/tech_sheet_media_row.js",
		"Resources/alloy/styles/material/wishlist.js",
		"Resources/alloy/styles/material/wishlist_note.js",
		"Resources/alloy/styles/material/zoom.js",
		"Resources/alloy/styles/portal/index.js",
		"Resources/alloy/styles/profile/cross.js",
		"Resources/alloy/styles/profile/geolocation.js",
		"Resources/alloy/styles/profile/index.js",
		"Resources/alloy/styles/profile/material_instance.js",
		"Resources/alloy/styles/profile/qr_reader.js",
		"Resources/alloy/styles/profile/user_info.js",
		"Resources/alloy/styles/qc/available.js",
		"Resources/alloy/styles/qc/batch.js",
		"Resources/alloy/styles/qc/calendar.js",
		"Resources/alloy/styles/qc/detail.js",
		"Resources/alloy/styles/qc/index.js",
		"Resources/alloy/styles/russia_box_check/detail.js",
		"Resources/alloy/styles/russia_box_check/index.js",
		"Resources/alloy/styles/test/bluetooth.js",
		"Resources/alloy/styles/test/squarecamera.js",
		"Resources/alloy/styles/test/tibarcode.js",
		"Resources/alloy/styles/test/webrtc.js",
		"Resources/alloy/styles/visione/index.js",
		"Resources/alloy/styles/visione/instructions.js",
		"Resources/alloy/styles/reader/camera_overlay.js",
		"Resources/alloy/styles/reader/detail.js",
		"Resources/alloy/styles/reader/detail_web.js",
		"Resources/alloy/styles/reader/detail_web_view.js",
		"Resources/alloy/styles/reader/empty_list_item.js",
		"Resources/alloy/styles/reader/index.js",
		"Resources/alloy/styles/reader/list_item.js",
		"Resources/alloy/styles/reader/scanner.js",
		"Resources/alloy/styles/reader/single_scan.js",
		"Resources/alloy/controllers/activator/clients.js",
		"Resources/alloy/controllers/activator/create.js",
		"Resources/alloy/controllers/activator/index.js",
		"Resources/alloy/controllers/activator/orders.js",
		"Resources/alloy/controllers/activator/suppliers.js",
		"Resources/alloy/controllers/activator/tablet.js",
		"Resources/alloy/controllers/blog/index.js",
		"Resources/alloy/controllers/blog/list.js",
		"Resources/alloy/controllers/common/_switch_tab.js",
		"Resources/alloy/controllers/common/add_to_cart_btn.js",
		"Resources/alloy/controllers/common/chat_form.js",
		"Resources/alloy/controllers/common/radio_leather_quality.js",
		"Resources/alloy/controllers/common/radio_yes_no.js",
		"Resources/alloy/controllers/common/scrollable.js",
		"Resources/alloy/controllers/common/select_list.js",
		"Resources/alloy/controllers/common/switch.js",
		"Resources/alloy/controllers/common/textarea.js",
		"Resources/alloy/controllers/common/textfield.js",
		"Resources/alloy/controllers/common/title_radio_yes_no.js",
		"Resources/alloy/controllers/common/web_popup.js",
		"Resources/alloy/controllers/home/check_version_item.js",
		"Resources/alloy/controllers/home/debug_item.js",
		"Resources/alloy/controllers/home/index.js",
		"Resources/alloy/controllers/home/item.js",
		"Resources/alloy/controllers/intro/index.js",
		"Resources/alloy/controllers/intro/video.js",
		"Resources/alloy/controllers/login/change_password.js",
		"Resources/alloy/controllers/login/index.js",
		"Resources/alloy/controllers/login/scanner.js",
		"Resources/alloy/controllers/menu/index.js",
		"Resources/alloy/controllers/menu/menu_item.js",
		"Resources/alloy/controllers/material/content_row.js",
		"Resources/alloy/controllers/material/detail.js",
		"Resources/alloy/controllers/material/detail_variant_block.js",
		"Resources/alloy/controllers/material/filter.js",
		"Resources/alloy/controllers/material/filter_detail.js",
		"Resources/alloy/controllers/material/filter_row.js",
		"Resources/alloy/controllers/material/filter_row_color_popup.js",
		"Resources/alloy/controllers/material/form.js",
		"Resources/alloy/controllers/material/gallery.js",
		"Resources/alloy/controllers/material/gallery_item.js",
		"Resources/alloy/controllers/material/index.js",
		"Resources/alloy/controllers/material/intro.js",
		"Resources/alloy/controllers/material/photo_search.js",
		"Resources/alloy/controllers/material/sort.js",
		"Resources/alloy/controllers/material/tech_sheet_media_row.js",
		"Resources/alloy/controllers/material/wishlist.js",
		"Resources/alloy/controllers/material/wishlist_note.js",
		"Resources/alloy/controllers/material/zoom.js",
		"Resources/alloy/controllers/portal/index.js",
		"Resources/alloy/controllers/profile/cross.js",
		"Resources/alloy/controllers/profile/geolocation.js",
		"Resources/alloy/controllers/profile/index.js",
		"Resources/alloy/controllers/profile/material_instance.js",
		"Resources/alloy/controllers/profile/qr_reader.js",
		"Resources/alloy/controllers/profile/user_info.js",
		"Resources/alloy/controllers/qc/available.js",
		"Resources/alloy/controllers/qc/batch.js",
		"Resources/alloy/controllers/qc/calendar.js",
		"Resources/alloy/controllers/qc/detail.js",
		"Resources/alloy/controllers/qc/index.js",
		"Resources/alloy/controllers/reader/camera_overlay.js",
		"Resources/alloy/controllers/reader/detail.js",
		"Resources/alloy/controllers/reader/detail_web.js",
		"Resources/alloy/controllers/reader/detail_web_view.js",
		"Resources/alloy/controllers/reader/empty_list_item.js",
		"Resources/alloy/controllers/reader/index.js",
		"Resources/alloy/controllers/reader/list_item.js",
		"Resources/alloy/controllers/reader/scanner.js",
		"Resources/alloy/controllers/reader/single_scan.js",
		"Resources/alloy/controllers/test/bluetooth.js",
		"Resources/alloy/controllers/test/squarecamera.js",
		"Resources/alloy/controllers/test/tibarcode.js",
		"Resources/alloy/controllers/test/webrtc.js",
		"Resources/alloy/controllers/russia_box_check/detail.js",
		"Resources/alloy/controllers/russia_box_check/index.js",
		"Resources/alloy/controllers/visione/index.js",
		"Resources/alloy/controllers/visione/instructions.js",
		"Resources/alloy/styles/activator/common/error_banner.js",
		"Resources/alloy/styles/activator/common/orders_popover.js",
		"Resources/alloy/styles/activator/common/orders_popover_item.js",
		"Resources/alloy/styles/activator/common/orders_to_sync_popup.js",
		"Resources/alloy/styles/activator/common/orders_to_sync_popup_header.js",
		"Resources/alloy/styles/activator/common/sync_status_bar.js",
		"Resources/alloy/styles/common/filter/filter_page.js",
		"Resources/alloy/styles/common/filter/filter_row.js",
		"Resources/alloy/styles/material/photo_search/photo_search_color.js",
		"Resources/alloy/styles/material/photo_search/photo_search_keyword.js",
		"Resources/alloy/styles/material/photo_search/photo_search_overlay.js",
		"Resources/alloy/styles/activator/create/aggregated_info.js",
		"Resources/alloy/styles/activator/create/aggregated_info_block.js",
		"Resources/alloy/styles/activator/create/batch_form.js",
		"Resources/alloy/styles/activator/create/batch_pill.js",
		"Resources/alloy/styles/activator/create/error_block.js",
		"Resources/alloy/styles/activator/create/gallery.js",
		"Resources/alloy/styles/activator/create/gallery_item.js",
		"Resources/alloy/styles/activator/create/note.js",
		"Resources/alloy/styles/activator/create/popup_avg_value.js",
		"Resources/alloy/styles/activator/create/popup_scanned.js",
		"Resources/alloy/styles/material/detail/active_keyword.js",
		"Resources/alloy/styles/material/detail/related_keyword.js",
		"Resources/alloy/styles/material/wishlist/detail.js",
		"Resources/alloy/styles/material/wishlist/index.js",
		"Resources/alloy/styles/material/wishlist/list.js",
		"Resources/alloy/styles/material/wishlist/order.js",
		"Resources/alloy/styles/product/qcpd-inspection/assign.js",
		"Resources/alloy/styles/product/qcpd-inspection/box_camera_overlay.js",
		"Resources/alloy/styles/product/qcpd-inspection/box_detail.js",
		"Resources/alloy/styles/product/qcpd-inspection/box_pair_camera_overlay.js",
		"Resources/alloy/styles/product/qcpd-inspection/box_size.js",
		"Resources/alloy/styles/product/qcpd-inspection/box_size_pair.js",
		"Resources/_app_props_.json",
		"Resources/_env_.json",
		"Resources/alloy/styles/product/qcpd-inspection/box_size_rework.js",
		"Resources/alloy/styles/product/qcpd-inspection/index.js",
		"Resources/alloy/styles/product/qcpd-inspection/pair_inspection.js",
		"Resources/alloy/styles/product/qcpd-inspection/pair_inspection_detail_block.js",
		"Resources/alloy/styles/product/qcpd-inspection/pair_inspection_detail_block_item.js",
		"Resources/alloy/styles/product/qcpd-inspection/pko_detail.js",
		"Resources/alloy/styles/product/qcpd-prerequisites/camera_overlay.js",
		"Resources/alloy/styles/product/qcpd-prerequisites/camera_scan_overlay.js",
		"Resources/alloy/styles/product/qcpd-prerequisites/index.js",
		"Resources/alloy/styles/product/qcpd-prerequisites/index_scan.js",
		"Resources/alloy/styles/product/qcpd-prerequisites/pko_detail.js",
		"Resources/alloy/styles/product/qcpd-visione/index.js",
		"Resources/alloy/styles/product/qcpd-visione/instructions.js",
		"Resources/alloy/styles/product/qcpd-prepare/confirm.js",
		"Resources/alloy/styles/product/qcpd-prepare/index.js",
		"Resources/alloy/styles/qc/batch/empty_list_item.js",
		"Resources/alloy/styles/qc/batch/list_item.js",
		"Resources/alloy/styles/qc/component/inspection_report_reason.js",
		"Resources/alloy/styles/qc/component/inspection_report_reasons.js",
		"Resources/alloy/styles/qc/detail/batch_stat.js",
		"Resources/alloy/styles/qc/detail/bt_scan_popup.js",
		"Resources/alloy/styles/qc/detail/camera_overlay.js",
		"Resources/alloy/styles/qc/detail/camera_overlay_defect.js",
		"Resources/alloy/styles/qc/detail/camera_overlay_letter.js",
		"Resources/alloy/styles/qc/detail/defect_popup.js",
		"Resources/alloy/styles/qc/detail/page_progress.js",
		"Resources/alloy/styles/qc/detail/qr_popup.js",
		"Resources/alloy/styles/qc/detail/scanner.js",
		"Resources/alloy/styles/russia_box_check/detail/box.js",
		"Resources/alloy/styles/russia_box_check/detail/camera_overlay.js",
		"Resources/alloy/styles/russia_box_check/detail/size.js",
		"Resources/alloy/styles/qc/page/documental_check.js",
		"Resources/alloy/styles/qc/page/inspection.js",
		"Resources/alloy/styles/qc/page/inspection_report.js",
		"Resources/alloy/styles/qc/page/pre_inspection.js",
		"Resources/alloy/styles/reader/scan_log/index.js",
		"Resources/alloy/styles/reader/scan_log/row.js",
		"Resources/alloy/controllers/activator/common/error_banner.js",
		"Resources/alloy/controllers/activator/common/orders_popover.js",
		"Resources/alloy/controllers/activator/common/orders_popover_item.js",
		"Resources/alloy/controllers/activator/common/orders_to_sync_popup.js",
		"Resources/alloy/controllers/activator/common/orders_to_sync_popup_header.js",
		"Resources/alloy/controllers/activator/common/sync_status_bar.js",
		"Resources/alloy/controllers/activator/create/aggregated_info.js",
		"Resources/alloy/controllers/activator/create/aggregated_info_block.js",
		"Resources/alloy/controllers/activator/create/batch_form.js",
		"Resources/alloy/controllers/activator/create/batch_pill.js",
		"Resources/alloy/controllers/activator/create/error_block.js",
		"Resources/alloy/controllers/activator/create/gallery.js",
		"Resources/alloy/controllers/activator/create/gallery_item.js",
		"Resources/alloy/controllers/activator/create/note.js",
		"Resources/alloy/controllers/activator/create/popup_avg_value.js",
		"Resources/alloy/controllers/activator/create/popup_scanned.js",
		"Resources/alloy/controllers/product/qcpd-prepare/confirm.js",
		"Resources/alloy/controllers/product/qcpd-prepare/index.js",
		"Resources/alloy/controllers/product/qcpd-inspection/assign.js",
		"Resources/alloy/controllers/product/qcpd-inspection/box_camera_overlay.js",
		"Resources/alloy/controllers/product/qcpd-inspection/box_detail.js",
		"Resources/alloy/controllers/product/qcpd-inspection/box_pair_camera_overlay.js",
		"Resources/alloy/controllers/product/qcpd-inspection/box_size.js",
		"Resources/alloy/controllers/product/qcpd-inspection/box_size_pair.js",
		"Resources/alloy/controllers/product/qcpd-inspection/box_size_rework.js",
		"Resources/alloy/controllers/product/qcpd-inspection/index.js",
		"Resources/alloy/controllers/product/qcpd-inspection/pair_inspection.js",
		"Resources/alloy/controllers/product/qcpd-inspection/pair_inspection_detail_block.js",
		"Resources/alloy/controllers/product/qcpd-inspection/pair_inspection_detail_block_item.js",
		"Resources/alloy/controllers/product/qcpd-inspection/pko_detail.js",
		"Resources/alloy/controllers/common/filter/filter_page.js",
		"Resources/alloy/controllers/common/filter/filter_row.js",
		"Resources/alloy/controllers/product/qcpd-prerequisites/camera_overlay.js",
		"Resources/alloy/controllers/product/qcpd-prerequisites/camera_scan_overlay.js",
		"Resources/alloy/controllers/product/qcpd-prerequisites/index.js",
		"Resources/alloy/controllers/product/qcpd-prerequisites/index_scan.js",
		"Resources/alloy/controllers/product/qcpd-prerequisites/pko_detail.js",
		"Resources/alloy/controllers/product/qcpd-visione/index.js",
		"Resources/alloy/controllers/product/qcpd-visione/instructions.js",
		"Resources/alloy/controllers/material/photo_search/photo_search_color.js",
		"Resources/alloy/controllers/material/photo_search/photo_search_keyword.js",
		"Resources/alloy/controllers/material/photo_search/photo_search_overlay.js",
		"Resources/alloy/controllers/material/detail/active_keyword.js",
		"Resources/alloy/controllers/material/detail/related_keyword.js",
		"Resources/alloy/controllers/material/wishlist/detail.js",
		"Resources/alloy/controllers/material/wishlist/index.js",
		"Resources/alloy/controllers/material/wishlist/list.js",
		"Resources/alloy/controllers/material/wishlist/order.js",
		"Resources/alloy/controllers/qc/component/inspection_report_reason.js",
		"Resources/alloy/controllers/qc/component/inspection_report_reasons.js",
		"Resources/alloy/controllers/qc/batch/empty_list_item.js",
		"Resources/alloy/controllers/qc/batch/list_item.js",
		"Resources/alloy/controllers/qc/detail/batch_stat.js",
		"Resources/alloy/controllers/qc/detail/bt_scan_popup.js",
		"Resources/alloy/controllers/qc/detail/camera_overlay.js",
		"Resources/alloy/controllers/qc/detail/camera_overlay_defect.js",
		"Resources/alloy/controllers/qc/detail/camera_overlay_letter.js",
		"Resources/alloy/controllers/qc/detail/defect_popup.js",
		"Resources/alloy/controllers/qc/detail/page_progress.js",
		"Resources/alloy/controllers/qc/detail/qr_popup.js",
		"Resources/alloy/controllers/qc/detail/scanner.js",
		"Resources/alloy/controllers/reader/scan_log/index.js",
		"Resources/alloy/controllers/reader/scan_log/row.js",
		"Resources/alloy/controllers/russia_box_check/detail/box.js",
		"Resources/alloy/controllers/russia_box_check/detail/camera_overlay.js",
		"Resources/alloy/controllers/russia_box_check/detail/size.js",
		"Resources/alloy/controllers/qc/page/documental_check.js",
		"Resources/alloy/controllers/qc/page/inspection.js",
		"Resources/alloy/controllers/qc/page/inspection_report.js",
		"Resources/alloy/controllers/qc/page/pre_inspection.js",
		"Resources/alloy/widgets/com.caffeinalab.titanium.sharer/controllers/button.js",
		"Resources/alloy/widgets/com.caffeinalab.titanium.sharer/controllers/widget.js",
		"Resources/alloy/widgets/com.caffeinalab.titanium.sharer/styles/button.js",
		"Resources/alloy/widgets/com.caffeinalab.titanium.sharer/styles/widget.js",
		"Resources/alloy/widgets/com.imobicloud.calendar/controllers/calendar.js",
		"Resources/alloy/widgets/com.imobicloud.calendar/controllers/widget.js",
		"Resources/alloy/widgets/com.imobicloud.calendar/styles/calendar.js",
		"Resources/alloy/widgets/com.imobicloud.calendar/styles/widget.js",
		"Resources/alloy/widgets/de.manumaticx.circularprogress/controllers/widget.js",
		"Resources/alloy/widgets/de.manumaticx.circularprogress/styles/widget.js",
		"Resources/alloy/styles/activator/create/camera/index.js",
		"Resources/alloy/styles/activator/create/camera/scan_animation.js",
		"Resources/alloy/styles/activator/create/scan_block/accessory.js",
		"Resources/alloy/styles/activator/create/scan_block/box.js",
		"Resources/alloy/styles/activator/create/scan_block/insole.js",
		"Resources/alloy/styles/activator/create/scan_block/insole_footbed.js",
		"Resources/alloy/styles/activator/create/scan_block/leather.js",
		"Resources/alloy/styles/activator/create/scan_block/outer_carton.js",
		"Resources/alloy/styles/activator/create/scan_block/outsole.js",
		"Resources/alloy/styles/activator/create/scan_block/packaging.js",
		"Resources/alloy/styles/activator/create/scan_block/pu_textile.js",
		"Resources/alloy/styles/activator/create/scan_block/reinforcement.js",
		"Resources/alloy/styles/activator/create/scan_block/scan_aggr_pill.js",
		"Resources/alloy/styles/activator/create/scan_block/scan_list_letter.js",
		"Resources/alloy/styles/activator/create/scan_block/scan_list_pill.js",
		"Resources/alloy/styles/activator/create/scan_block/upper.js",
		"Resources/alloy/styles/product/qcpd-inspection/assign/inspector_row.js",
		"Resources/alloy/controllers/activator/create/camera/index.js",
		"Resources/alloy/controllers/activator/create/camera/scan_animation.js",
		"Resources/alloy/controllers/activator/create/scan_block/accessory.js",
		"Resources/alloy/controllers/activator/create/scan_block/box.js",
		"Resources/alloy/controllers/activator/create/scan_block/insole.js",
		"Resources/alloy/controllers/activator/create/scan_block/insole_footbed.js",
		"Resources/alloy/controllers/activator/create/scan_block/leather.js",
		"Resources/alloy/controllers/activator/create/scan_block/outer_carton.js",
		"Resources/alloy/controllers/activator/create/scan_block/outsole.js",
		"Resources/alloy/controllers/activator/create/scan_block/packaging.js",
		"Resources/alloy/controllers/activator/create/scan_block/pu_textile.js",
		"Resources/alloy/controllers/activator/create/scan_block/reinforcement.js",
		"Resources/alloy/controllers/activator/create/scan_block/scan_aggr_pill.js",
		"Resources/alloy/controllers/activator/create/scan_block/scan_list_letter.js",
		"Resources/alloy/controllers/activator/create/scan_block/scan_list_pill.js",
		"Resources/alloy/controllers/activator/create/scan_block/upper.js",
		"Resources/alloy/controllers/product/qcpd-inspection/assign/inspector_row.js",
		"Resources/alloy/styles/activator/create/camera/form/accessory.js",
		"Resources/alloy/styles/activator/create/camera/form/box.js",
		"Resources/alloy/styles/activator/create/camera/form/insole.js",
		"Resources/alloy/styles/activator/create/camera/form/insole_footbed.js",
		"Resources/alloy/styles/activator/create/camera/form/leather.js",
		"Resources/alloy/styles/activator/create/camera/form/outer_carton.js",
		"Resources/alloy/styles/activator/create/camera/form/outsole.js",
		"Resources/alloy/styles/activator/create/camera/form/outsole_field.js",
		"Resources/alloy/styles/activator/create/camera/form/packaging.js",
		"Resources/alloy/styles/activator/create/camera/form/pu_textile.js",
		"Resources/alloy/styles/activator/create/camera/form/reinforcement.js",
		"Resources/alloy/styles/activator/create/camera/form/upper.js",
		"Resources/alloy/styles/activator/create/camera/overlay/accessory.js",
		"Resources/alloy/styles/activator/create/camera/overlay/box.js",
		"Resources/alloy/styles/activator/create/camera/overlay/insole.js",
		"Resources/alloy/styles/activator/create/camera/overlay/insole_footbed.js",
		"Resources/alloy/styles/activator/create/camera/overlay/leather.js",
		"Resources/alloy/styles/activator/create/camera/overlay/leather_letter.js",
		"Resources/alloy/styles/activator/create/camera/overlay/outer_carton.js",
		"Resources/alloy/styles/activator/create/camera/overlay/outsole.js",
		"Resources/alloy/styles/activator/create/camera/overlay/packaging.js",
		"Resources/alloy/styles/activator/create/camera/overlay/pu_textile.js",
		"Resources/alloy/styles/activator/create/camera/overlay/reinforcement.js",
		"Resources/alloy/styles/activator/create/camera/overlay/upper.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/accessory.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/box.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/insole.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/insole_footbed.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/leather.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/leather_letter.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/outer_carton.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/outsole.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/packaging.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/pu_textile.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/reinforcement.js",
		"Resources/alloy/controllers/activator/create/camera/overlay/upper.js",
		"Resources/alloy/controllers/activator/create/camera/form/accessory.js",
		"Resources/alloy/controllers/activator/create/camera/form/box.js",
		"Resources/alloy/controllers/activator/create/camera/form/insole.js",
		"Resources/alloy/controllers/activator/create/camera/form/insole_footbed.js",
		"Resources/alloy/controllers/activator/create/camera/form/leather.js",
		"Resources/alloy/controllers/activator/create/camera/form/outer_carton.js",
		"Resources/alloy/controllers/activator/create/camera/form/outsole.js",
		"Resources/alloy/controllers/activator/create/camera/form/outsole_field.js",
		"Resources/alloy/controllers/activator/create/camera/form/packaging.js",
		"Resources/alloy/controllers/activator/create/camera/form/pu_textile.js",
		"Resources/alloy/controllers/activator/create/camera/form/reinforcement.js",
		"Resources/alloy/controllers/activator/create/camera/form/upper.js",
		"Resources/alloy/styles/app/controllers/activator/create/camera/overlay/outsole.js",
		"Resources/alloy/controllers/app/controllers/activator/create/camera/overlay/outsole.js",
		"Resources/ti.playservices/ti.playservices.bootstrap.js",
		"Resources/ti.internal/bootstrap.json"
	));

	/**
	 * Construction only attempts to load the native library. No cipher, key or asset is prepared
	 * here; all of that happens per request in getAssetStream.
	 */
	public AssetCryptImpl()
	{
		// Throwable is caught so that an UnsatisfiedLinkError or SecurityException from loading
		// does not abort construction. The object is still created, with the failure only logged.
		try {
			// System.loadLibrary maps the name to a platform file, such as "libti.cloak.so" on
			// Android. Asking for an already loaded library again in the same process has no
			// further effect.
			System.loadLibrary("ti.cloak");
		}
		catch (Throwable e) {
			// Because the error is only logged and not rethrown, the caller of the constructor
			// sees no error from a failed load.
			Log.e(TAG, "Could not load 'ti.cloak' library");
		}
	}
	
	/**
	 * Returns a stream that decrypts as it is read. It returns null when the path is not allowed
	 * or when the cipher or asset cannot be set up. The caller owns the returned stream and must
	 * close it.
	 */
	public InputStream openAsset(String path)
	{
		// Delegates directly with no extra checks, so the allow-list and the ".bin" mapping in
		// getAssetStream alone decide the outcome.
		return getAssetStream(path);
	}
	
	/**
	 * Reads and decrypts the whole asset into memory, then decodes it as text. A null result means
	 * the asset is not listed or could not be opened, read or decrypted.
	 */
	public String readAsset(String path)
	{
		// getAssetBytes already turns each caught exception into null, so this method needs only
		// the null check below.
		byte[] bytes = getAssetBytes(path);
		if (bytes != null) {
			// Decoding is fixed to UTF-8 regardless of the device's default charset. Byte
			// sequences that are not valid UTF-8 are replaced with the replacement character
			// rather than raising an error.
			return new String(bytes, StandardCharsets.UTF_8);
		}
		return null;
	}
	
	/**
	 * Returns the static allow-list itself rather than a copy. Entries added or removed through
	 * the returned collection therefore change which paths getAssetStream accepts afterwards, for
	 * every instance.
	 */
	public Collection<String> getAssetPaths()
	{
		return assets;
	}
	
	/**
	 * Core lookup shared by both public read paths: check the allow-list, map the path to its
	 * ".bin" file, create the AES decryptor, and wrap the opened asset. Nothing is read from the
	 * asset here, because decryption happens lazily as the caller reads the returned stream.
	 */
	private static InputStream getAssetStream(String path)
	{
		// The check uses the path as requested, before the suffix is added, so callers pass
		// logical names such as "Resources/app.js". An unlisted path returns null at once, without
		// logging and without touching the AssetManager.
		if (!assets.contains(path)) return null;
		// Every listed entry ends in .js or .json, so the suffix is added for each of them. A
		// listed path that already ended in ".bin" would be opened unchanged. From here on, the
		// path variable, and so the log messages below, carry the ".bin" form.
		if (!path.endsWith(BIN_EXT)) path = path + BIN_EXT;
		
		// Exceptions from creating the cipher, setting up the key or opening the asset all land in
		// the single catch below.
		try {
			// A new Cipher is built on every call because a Cipher holds decryption state. Each
			// returned CipherInputStream therefore owns its own instance, and two assets can be
			// read at the same time without interfering. With CBC and PKCS5 padding, the stored
			// file length is a multiple of 16 bytes, and the padding is stripped at the end of the
			// stream.
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// The key bytes come from Binding.getKey, which is given the salt, and the same salt
			// array also serves as the CBC IV. Its 16 entries match the AES block length, which
			// the IV must equal. SecretKeySpec rejects a null or empty key with
			// IllegalArgumentException. If the key is not 16, 24 or 32 bytes long, init throws
			// InvalidKeyException. Both exceptions are handled by the catch below.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Binding.getKey(salt), "AES"), new IvParameterSpec(salt));
			// The AssetManager is fetched from KrollAssetHelper on each call rather than cached in
			// this class.
			AssetManager am = KrollAssetHelper.getAssetManager();
			// Opening a ".bin" file that is not packaged throws an IOException. That exception is
			// caught, so the result is null even though the path passed the allow-list.
			InputStream is = am.open(path);
			// The returned stream decrypts block by block as bytes are read. Failures caused by
			// corrupt or wrongly keyed data therefore surface while reading, not here, which is
			// why getAssetBytes has its own catch. Closing this stream also closes the underlying
			// asset stream.
			return new CipherInputStream(is, cipher);
		}
		catch (Exception e) {
			// The logged path includes the ".bin" suffix added above, so it names the actual file
			// in the asset store.
			Log.e(TAG, "Could not decrypt '" + path + "'");
			// Logs the exception's class name and message as a second line, without a stack trace.
			Log.e(TAG, e.toString());
		}
		// Reached only after a caught exception, since an allow-list miss returns earlier and
		// success returns inside the try.
		return null;
	}
	
	/**
	 * Drains the decrypted stream fully into a byte array for readAsset. It returns null when
	 * getAssetStream gave null or when reading or decrypting fails partway through.
	 */
	private static byte[] getAssetBytes(String path)
	{
		// This try covers the reading itself, which is where CipherInputStream reports data and
		// I/O failures.
		try {
			// A null stream here means the path was unlisted or setup failed and was already
			// logged. It falls through to return null without adding another log line.
			InputStream is = getAssetStream(path);
			if (is != null) {
				// KrollAssetHelper.readInputStream gathers the stream's contents into memory. The
				// whole decrypted asset is held at once, so memory use grows with the asset's
				// size.
				ByteArrayOutputStream bos = KrollAssetHelper.readInputStream(is);
				// toByteArray copies the buffered bytes into a new array of exactly the decrypted
				// length, with the padding already removed by the cipher.
				return bos.toByteArray();
			}
		}
		catch (Exception e) {
			// Logs the logical path, without ".bin", because this method never changes its own
			// parameter. That tells read-time failures apart from setup failures, which
			// getAssetStream logs with the suffix.
			Log.e(TAG, "Could not decrypt '" + path + "'");
			Log.e(TAG, e.toString());
		}
		// A single null exit serves an unlisted path, a setup failure and a read failure alike.
		// Callers cannot tell these cases apart from the result, only from the log.
		return null;
	}
}
