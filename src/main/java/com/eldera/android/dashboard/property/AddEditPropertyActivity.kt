/*
 * Collects a property's title, two address lines, location, pin code, rent and description, and
 * sends them to the backend either as a new property or as an update. Edit mode is chosen when an
 * "isEdit" extra is present. The form is then prefilled from a JSON string in the "data" extra,
 * and the property id is kept in the title view's tag for the update call. Country, state and city
 * come back from CountryPickerActivity through one result launcher, and each picker's tag holds
 * the chosen Int id. Documents taken with the camera or picked from the gallery are copied into a
 * "document" folder under the cache directory, and their paths are collected in mList, which backs
 * the grid adapter.
 */
package com.eldera.android.dashboard.property

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.common.util.IOUtils
import com.google.gson.JsonObject
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.eldera.android.MyApplication
import com.eldera.android.R
import com.eldera.android.backend.toJSONObject
import com.eldera.android.backend.model.AddPropertyInput
import com.eldera.android.backend.model.PropertyData
import com.eldera.android.dashboard.property.adapter.DocumentAdapter
import com.eldera.android.databinding.ActivityAddEditPropertyBinding
import com.eldera.android.extra.GridSpacingItemDecoration
import com.eldera.android.extra.LoadingBox
import com.eldera.android.extra.SessionManager
import com.eldera.android.extra.Util
import com.eldera.android.extra.alertview.AlertView
import com.eldera.android.extra.alertview.enums.AlertActionStyle
import com.eldera.android.extra.alertview.enums.AlertStyle
import com.eldera.android.extra.alertview.objects.AlertAction
import com.eldera.android.extra.validation.Validation
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AddEditPropertyActivity : AppCompatActivity() {

    /**
     * Set once in onCreate. It picks the toolbar title, whether the form is prefilled, and whether
     * submit calls updateProperty or addProperty.
     */
    var isEdit = false
    private lateinit var binding: ActivityAddEditPropertyBinding
    /**
     * Kept as a field so the re-login action in the add callback can clear the session.
     */
    var _sessionManager: SessionManager? = null
    private var _loadingBox: LoadingBox? = null
    private var validation: Validation? = null
    /**
     * userId, token and dbname are empty until getSession fills them in onCreate. Both requests
     * send all three.
     */
    private var userId: String = ""
    private var token: String = ""
    private var dbname: String = ""
    private var mDocumentAdapter: DocumentAdapter? = null
    /**
     * This same list instance is handed to DocumentAdapter, so adding a path here and calling
     * notifyDataSetChanged is how a new document appears in the grid.
     */
    private val mList = ArrayList<String>()
    /**
     * Written just before the camera is launched and read when the camera result arrives, so it
     * only ever holds the latest capture.
     */
    private var cameraImagePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the presence of the extra counts. An "isEdit" extra carrying false still opens the
        // screen in edit mode.
        isEdit = intent.hasExtra("isEdit")
        binding = ActivityAddEditPropertyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        _loadingBox = LoadingBox(this)
        // The session has to be read here, before any submit, because the requests need the token,
        // database name and user id.
        getSession(baseContext)
        binding.toolbarLayout.toolbar.title = ""
        binding.toolbarLayout.toolbarTitle.text =
            if (isEdit) getString(R.string.edit_property) else getString(R.string.add_property)
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { finish() }

        // The folder is created up front. The camera and gallery paths also recreate it before
        // each copy, in case it was removed in the meantime.
        val cache = File(cacheDir, "/document")
        if (!cache.exists()) cache.mkdir()

        // These rules cover the six text fields only. The three location pickers are checked
        // separately in submit, after these rules pass.
        validation = Validation.Builder()
            .setRules(binding.title, getString(R.string.title), binding.titleError)
            .setRules(binding.addressOne, getString(R.string.address_1), binding.addressOneError)
            .setRules(binding.addressTwo, getString(R.string.address_2), binding.addressTwoError)
            .setRules(binding.pinCode, getString(R.string.pin_code), binding.pinCodeError)
            .setRules(binding.rent, getString(R.string.rent), binding.rentError)
            .setRules(
                binding.description,
                getString(R.string.description),
                binding.descriptionError
            ).build(baseContext)

        binding.submit.setOnClickListener { submit() }
        // The action string sent here is the one the result handler switches on. The three pickers
        // use "Country", "state" and "City" with this exact casing, and the handler matches the
        // same strings.
        binding.countryPicker.setOnClickListener {
            val intent = Intent(this, CountryPickerActivity::class.java)
            intent.putExtra("COUNTRY_PICKER_ACTION", "Country")
            placePickerLauncher.launch(intent)
        }
        binding.statePicker.setOnClickListener {
            val intent = Intent(this, CountryPickerActivity::class.java)
            intent.putExtra("COUNTRY_PICKER_ACTION", "state")
            // This reads the tag as an Int, as set from the stored property in edit mode or by the
            // country result handler.
            intent.putExtra("country_id", binding.countryPicker.tag as Int)
            placePickerLauncher.launch(intent)
        }
        binding.cityPicker.setOnClickListener {
            val intent = Intent(this, CountryPickerActivity::class.java)
            intent.putExtra("COUNTRY_PICKER_ACTION", "City")
            // This reads the tag as an Int, as set from the stored property in edit mode or by the
            // state result handler.
            intent.putExtra("state_id", binding.statePicker.tag as Int)
            placePickerLauncher.launch(intent)
        }

        binding.attachmentIv.setOnClickListener { attachment() }

        // The grid shows one cell per path in mList, laid out in three columns.
        mDocumentAdapter = DocumentAdapter(baseContext, mList)
        binding.documentRv.adapter = mDocumentAdapter
        binding.documentRv.layoutManager = GridLayoutManager(baseContext, 3)
        binding.documentRv.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                10,
                false
            )
        )
        // Prefilling runs last, so the views and listeners already exist when the stored values
        // are written into them.
        if (isEdit)
            setEditPropertyData()
    }

    private fun setEditPropertyData() {
        // If the "data" extra is missing, toString yields "null", which JSONObject rejects with a
        // JSONException. Each getString below also throws when its key is absent, whereas optInt
        // falls back to 0.
        val jsonObject = JSONObject(intent.getStringExtra("data").toString())
        binding.title.setText(jsonObject.getString("prop_name"))
        // The title tag is the only place the property id is kept. Submit reads it as propertyId
        // for the update request.
        binding.title.tag = jsonObject.getString("prop_id")
        binding.addressOne.setText(jsonObject.getString("prop_address_1"))
        binding.addressTwo.setText(jsonObject.getString("prop_address_2"))
        binding.countryPicker.setText(jsonObject.getString("country_name"))
        // Each location tag holds the Int id, as after a pick in CountryPickerActivity, since the
        // state and city pickers read it as an Int; a property saved without one gets 0.
        binding.countryPicker.tag = jsonObject.optInt("prop_country")
        // The state and city rows start visible in edit mode, because the stored property already
        // has values for both.
        binding.stateLay.visibility = View.VISIBLE
        binding.statePicker.setText(jsonObject.getString("state_name"))
        binding.statePicker.tag = jsonObject.optInt("prop_state")
        binding.citylay.visibility = View.VISIBLE
        binding.cityPicker.setText(jsonObject.getString("city_name"))
        binding.cityPicker.tag = jsonObject.optInt("prop_city")
        binding.pinCode.setText(jsonObject.getString("prop_pincode"))
        binding.rent.setText(jsonObject.getString("prop_rent"))
        binding.description.setText(jsonObject.getString("prop_description"))
    }

    // Receives the country, state or city chosen in CountryPickerActivity
    private var placePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                // A result whose action is missing or matches none of the three strings leaves the
                // form unchanged.
                when (intent.getStringExtra("COUNTRY_PICKER_ACTION")) {
                    "Country" -> {
                        binding.countryPicker.setText(intent.getStringExtra("data"))
                        // getIntExtra falls back to 0 when no id is returned, and submit treats 0
                        // as nothing picked.
                        binding.countryPicker.tag = intent.getIntExtra("id", 0)
                        binding.stateLay.visibility = View.VISIBLE
                        // A new country invalidates the old state and city, so both are cleared
                        // and the city row is hidden. Their "" tags are not Int values, so submit
                        // reads them as 0 and shows the state error until a state is picked.
                        binding.statePicker.setText("")
                        binding.statePicker.tag = ""
                        binding.citylay.visibility = View.GONE
                        binding.cityPicker.setText("")
                        binding.cityPicker.tag = ""
                    }
                    "state" -> {
                        // A new state clears only the city and reveals the city row. The country
                        // is kept.
                        binding.statePicker.setText(intent.getStringExtra("data"))
                        binding.statePicker.tag = intent.getIntExtra("id", 0)
                        binding.citylay.visibility = View.VISIBLE
                        binding.cityPicker.setText("")
                        binding.cityPicker.tag = ""
                    }
                    "City" -> {
                        binding.cityPicker.setText(intent.getStringExtra("data"))
                        binding.cityPicker.tag = intent.getIntExtra("id", 0)
                    }
                }
            }
        }
    }

    /**
     * Each value is forced with !!, so a session that lacks the token, database name or user id
     * throws here, in onCreate.
     */
    private fun getSession(requireContext: Context) {
        _sessionManager = SessionManager(requireContext)
        token = _sessionManager!!.getString(_sessionManager!!.token)!!
        dbname = _sessionManager!!.getString(_sessionManager!!.dbname)!!
        userId = _sessionManager!!.getString(_sessionManager!!.userId)!!
    }

    /**
     * Steps run in this order: text field validation, then the three pickers, then the loading
     * box, then the request. Any failed check returns before the loading box is shown.
     */
    private fun submit() {
        if (validation?.isValidation() == true) {
            // The pickers are checked in order, as a state needs a country and a city a state; a
            // picked place keeps its non-zero id in the tag.
            for ((picker, error) in listOf(binding.countryPicker to binding.countryError,
                    binding.statePicker to binding.stateError, binding.cityPicker to binding.cityError)) {
                // For example, with country tag 5 and state tag "", the country error is hidden,
                // the state error is shown and submit returns, leaving the city error as it was.
                error.visibility = if ((picker.tag as? Int ?: 0) == 0) View.VISIBLE else View.GONE
                // The message is filled in even when the error stays hidden. It uses the picker's
                // hint as the field name.
                error.text = getString(R.string.field_validation, picker.hint)
                if (error.visibility == View.VISIBLE) return
            }
            // The loading box is dismissed in each response and failure callback of both requests.
            _loadingBox?.show()
            // The location ids are sent as the string form of the tags. A tag of 12 becomes "12",
            // since the checks above guarantee non-zero Int tags here.
            val addPropertyData = PropertyData(
                binding.title.text.toString(),
                userId,
                binding.addressOne.text.toString(),
                binding.addressTwo.text.toString(),
                binding.countryPicker.tag.toString(),
                binding.statePicker.tag.toString(),
                binding.cityPicker.tag.toString(),
                binding.pinCode.text.toString(),
                binding.rent.text.toString(),
                binding.description.text.toString(),
            )
            val addPropertyInput = AddPropertyInput(dbname, userId, addPropertyData)
            if (isEdit) {
                // The update reuses the same property data and adds the id that
                // setEditPropertyData stored in the title tag.
                val editPropertyInput =
                    AddPropertyInput(
                        dbname,
                        userId,
                        addPropertyData,
                        propertyId = binding.title.tag.toString()
                    )
                // The call is enqueued asynchronously. Retrofit on Android delivers these
                // callbacks on the main thread, which is why they can dismiss the loading box and
                // show dialogs directly.
                MyApplication.apiClient.apiInterface?.updateProperty(token, editPropertyInput)
                    ?.enqueue(object : Callback<JsonObject> {
                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            _loadingBox?.dismiss()
                            val jsonObject = response.toJSONObject()
                            Log.w("----> ", jsonObject.toString())
                            // JSONObject's get throws if "opcode" is absent. Equality with 1 holds
                            // only when the parsed value is the Integer 1, and on that success the
                            // screen simply closes.
                            if (jsonObject["opcode"] == 1) {
                                finish()
                            } else {
                                // Any other opcode shows the server's "message". The cast throws
                                // if that field is missing or not a string.
                                val alertView = AlertView(
                                    getString(R.string.oops),
                                    jsonObject["message"] as String,
                                    AlertStyle.DIALOG
                                )
                                alertView.addAction(
                                    AlertAction(
                                        getString(R.string.try_again),
                                        AlertActionStyle.NEGATIVE
                                    ) { })
                                alertView.show(this@AddEditPropertyActivity)
                            }
                        }

                        // On a failed edit request, a generic error dialog is shown, as when adding.
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            _loadingBox?.dismiss()
                            AlertView(getString(R.string.oops), getString(R.string.something_went), AlertStyle.DIALOG)
                                .addAction(AlertAction(getString(R.string.try_again), AlertActionStyle.NEGATIVE) { })
                                .show(this@AddEditPropertyActivity)
                        }

                    })

            } else {
                // The add request is the only one that handles opcode 1997 separately from other
                // errors.
                MyApplication.apiClient.apiInterface?.addProperty(token, addPropertyInput)
                    ?.enqueue(object : Callback<JsonObject> {
                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            _loadingBox?.dismiss()
                            val jsonObject = response.toJSONObject()
                            Log.w("----> ", jsonObject.toString())
                            if (jsonObject["opcode"] == 1) {
                                finish()
                            } else if (jsonObject["opcode"] == 1997) {
                                val alertView = AlertView(
                                    getString(R.string.oops),
                                    jsonObject["message"] as String,
                                    AlertStyle.DIALOG,
                                    false
                                )
                                alertView.addAction(
                                    AlertAction(
                                        getString(R.string.back_to_relogin),
                                        AlertActionStyle.NEGATIVE,
                                    ) {
                                        finish()
                                        _sessionManager?.clearSession()
                                    })
                                alertView.show(this@AddEditPropertyActivity)
                            } else {
                                val alertView = AlertView(
                                    getString(R.string.oops),
                                    jsonObject["message"] as String,
                                    AlertStyle.DIALOG
                                )
                                alertView.addAction(
                                    AlertAction(
                                        getString(R.string.try_again),
                                        AlertActionStyle.NEGATIVE
                                    ) { })
                                alertView.show(this@AddEditPropertyActivity)
                            }
                        }

                        // onFailure covers requests that got no HTTP response at all, so a generic
                        // text is shown instead of a server message.
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            _loadingBox?.dismiss()
                            val alertView = AlertView(
                                getString(R.string.oops),
                                getString(R.string.something_went),
                                AlertStyle.DIALOG
                            )
                            alertView.addAction(
                                AlertAction(
                                    getString(R.string.try_again),
                                    AlertActionStyle.NEGATIVE
                                ) { })
                            alertView.show(this@AddEditPropertyActivity)

                        }
                    })
            }
        }
    }

    /**
     * The camera/gallery chooser opens only once all three permissions are granted. A denial runs
     * no code here beyond TedPermission showing the denied message set below.
     */
    private fun attachment() {
        TedPermission.create()
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    openGalleryForImages()
                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>) {}
            })
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ).check()
    }

    /**
     * Shows a dialog with camera, gallery and cancel actions. The camera and gallery actions each
     * hand off to their own result launcher.
     */
    fun openGalleryForImages() {
        val alertView = AlertView(
            getString(R.string.upload_document),
            getString(R.string.upload_document_subtitle),
            AlertStyle.DIALOG
        )
        alertView.addAction(
            AlertAction(
                getString(R.string.camera),
                AlertActionStyle.DEFAULT
            ) {
                val cache = File(cacheDir, "/document")
                if (!cache.exists()) cache.mkdir()
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The file is created before the camera starts, so the capture app writes straight
                // into it. Its path is saved for cameraResultLauncher.
                val file = createFilePath("jpeg", cache)
                cameraImagePath = file.absolutePath
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                            baseContext,
                            packageName + ".fileprovider",
                            file
                        )
                    )
                } else {
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file)
                    )
                }
                cameraResultLauncher.launch(intent)
            })
        alertView.addAction(
            AlertAction(
                getString(R.string.gallery),
                AlertActionStyle.DEFAULT
            ) {
                // This asks for openable image content only, with more than one item allowed. The
                // result may therefore come back as clipData or as a single data URI.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                galleryResultLauncher.launch(intent)
            })
        alertView.addAction(
            AlertAction(
                getString(R.string.cancel),
                AlertActionStyle.NEGATIVE
            ) { })
        alertView.show(this)
    }

    /**
     * The camera returns no data here. Success just means the file at cameraImagePath was written,
     * so that path is added as it is.
     */
    private val cameraResultLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                mList.add(cameraImagePath)
                mDocumentAdapter?.notifyDataSetChanged()
            }
        }

    private val galleryResultLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val intent = it.data
                if (intent != null) {
                    val cache = File(cacheDir, "/document")
                    if (!cache.exists()) cache.mkdir()
                    // clipData is checked first because a multi-item selection arrives there. The
                    // data URI is used only when clipData is null.
                    val mClipData = intent.clipData
                    if (mClipData != null) {
                        for (i in 0 until mClipData.itemCount) {
                            val uri = mClipData.getItemAt(i).uri
                            // fileCopyOnPath returns an empty string if the copy fails, and that
                            // value is left out of the list.
                            val file = fileCopyOnPath(baseContext, uri, cache)
                            if (file.isNotEmpty()) mList.add(file)
                        }
                        mDocumentAdapter?.notifyDataSetChanged()
                    } else {
                        if (intent.data != null) {
                            val uri = intent.data!!
                            val file = fileCopyOnPath(baseContext, uri, cache)
                            if (file.isNotEmpty()) mList.add(file)
                            mDocumentAdapter?.notifyDataSetChanged()
                        }

                    }
                }
            }
        }

    /**
     * Copies the content behind uri into a new file under destinationPath and returns its absolute
     * path, or "" when the type can't be found or copying fails. For example, a content URI of
     * type image/png gives the extension "png" and a file named file_ followed by the time, random
     * digits and ".png".
     */
    private fun fileCopyOnPath(context: Context, uri: Uri?, destinationPath: File): String {
        var path = ""
        try {
            // For content URIs the MIME type comes from the ContentResolver. Otherwise it is
            // looked up from the lowercased URL extension. With no type at either step nothing is
            // copied.
            val mimeType: String = if (ContentResolver.SCHEME_CONTENT == uri!!.scheme) {
                context.contentResolver.getType(uri) ?: return path
            } else {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.getDefault())
                ) ?: return path
            }
            // The extension is taken from the resolved MIME type rather than from the URI, so
            // content URIs without a file name still get one.
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: return path
            // The descriptor is opened through the ContentResolver, which handles both content and
            // file URIs.
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r", null)!!
            val fileDescriptor = parcelFileDescriptor.fileDescriptor
            val inputStream: InputStream = FileInputStream(fileDescriptor)
            val file = createFilePath(extension, destinationPath)
            val outputStream = FileOutputStream(file)
            // Copies with a 1024-byte buffer. The true argument closes both the input and output
            // streams once the copy ends.
            IOUtils.copyStream(inputStream, outputStream, true, 1024)
            parcelFileDescriptor.close()
            path = file.absolutePath
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * Names start with "file_" plus the value from Util().getCurrentTime(), and end with the given
     * extension under destinationPath.
     */
    private fun createFilePath(ext: String, destinationPath: File): File {
        val fileName =
            "file_" + Util().getCurrentTime()

        // createTempFile adds random digits between the prefix and the suffix, so two files
        // created in the same second still get different names.
        val file = File.createTempFile(fileName, ".$ext", destinationPath)
        // The false ownerOnly argument applies read, write and execute permission to all users,
        // not only the app.
        file.setReadable(true, false)
        file.setWritable(true, false)
        file.setExecutable(true, false)
        return file
    }

    /**
     * Builds a multipart form part named partName that carries the file's bytes and its own name.
     * The media type is the string form of ContentResolver.getType for a file URI, and
     * toMediaTypeOrNull gives null for any string that isn't a media type.
     */
    private fun prepareFilePart(partName: String, filePath: String): MultipartBody.Part {
        val file = File(filePath)
        val requestBody = file.asRequestBody(
            contentResolver.getType(Uri.fromFile(file)).toString().toMediaTypeOrNull()
        )
        return MultipartBody.Part.createFormData(partName, file.name, requestBody)
    }
}
