/*
 * Copies a raw audio resource into the shared media store and makes it the default call ringtone.
 * install takes one of two paths. On Android 10 and later it inserts a row and streams the audio
 * into it. On older systems it writes a file in the public Ringtones folder and then registers
 * that file. In every failure case it returns null. setAsDefaultRingtone takes the resulting uri,
 * and needsStoragePermission tells callers whether the older path needs a permission request
 * first.
 */
package com.welvara.adapp.util

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import java.io.File
import java.io.OutputStream

/** 设为系统来电铃声：把内置音频复制进系统媒体库（标记为铃声），再设为默认来电铃声。 */
object RingtoneInstaller {

    private const val MIME = "audio/x-wav"

    /** Android 10 起写媒体库无需存储权限；更早的系统在未授权时需要先申请。 */
    fun needsStoragePermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED

    /** 把 audioRes 复制为媒体库里的一条铃声，返回它的 uri；失败返回 null。 */
    fun install(context: Context, audioRes: Int, id: Int): Uri? {
        val resolver = context.contentResolver
        // The file name is built from id; for example, id 7 gives huobao_ringtone_7.wav.
        val name = "huobao_ringtone_$id.wav"
        // Each call opens a fresh stream on the raw resource and closes it through use, while the
        // destination stream is closed by the caller's own use.
        val copy = { out: OutputStream -> context.resources.openRawResource(audioRes).use { it.copyTo(out) } }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, MIME)
            put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
        }
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
                val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return null
                // The uri is returned only after the bytes are copied; a null stream makes install
                // return null.
                resolver.openOutputStream(uri)?.use(copy) ?: return null
                uri
            } else {
                // Before Android 10 the media store indexes a file that the app writes itself.
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES)
                val file = File(dir.apply { mkdirs() }, name)
                file.outputStream().use(copy)
                values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                // On this path the result of insert, which may be null, is the return value.
                resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            }
        } catch (e: Exception) {
            null
        }
    }

    /** 设为默认来电铃声，返回系统是否真的记下了它。 */
    fun setAsDefaultRingtone(context: Context, uri: Uri): Boolean = try {
        // Writing the default ringtone changes a system setting, so it can throw when the app may
        // not modify system settings. The catch turns that into false.
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
        // The system skips a uri whose audio type it cannot read, so the setting is read back.
        RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE) == uri
    } catch (e: Exception) {
        false
    }
}
