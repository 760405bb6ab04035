/*
 * Screen for creating or editing a tenant record. It collects name, address, phone, email, a list
 * of household members and attached document images, and posts the text fields and members as JSON
 * to the backend. onCreate reads session credentials, wires validation and two RecyclerViews, and
 * in edit mode pre-fills everything from a JSON string passed in the intent. Attachments pass a
 * permission check and then a camera-or-gallery dialog, and both routes end as local file paths in
 * the document list. submit picks editTenant or addTenant by mode and closes the screen when the
 * response reports success.
 */
package com.eldera.android.dashboard.tenant

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.util.IOUtils
import com.google.gson.JsonObject
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.eldera.android.MyApplication
import com.eldera.android.R
import com.eldera.android.backend.toJSONObject
import com.eldera.android.dashboard.property.adapter.DocumentAdapter
import com.eldera.android.dashboard.tenant.adapter.MemberAdapter
import com.eldera.android.dashboard.tenant.adapter.MemberModel
import com.eldera.android.databinding.ActivityAddEditTenantsBinding
import com.eldera.android.extra.GridSpacingItemDecoration
import com.eldera.android.extra.LoadingBox
import com.eldera.android.extra.SessionManager
import com.eldera.android.extra.Util
import com.eldera.android.extra.alertview.AlertView
import com.eldera.android.extra.alertview.enums.AlertActionStyle
import com.eldera.android.extra.alertview.enums.AlertStyle
import com.eldera.android.extra.alertview.objects.AlertAction
import com.eldera.android.extra.validation.Validation
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddEditTenantActivity : AppCompatActivity() {
    private var _sessionManager: SessionManager? = null
    private var _loadingBox: LoadingBox? = null
    /**
     * Decides add versus edit for the title, the pre-fill and which endpoint submit calls.
     */
    var isEdit = false
    private lateinit var binding: ActivityAddEditTenantsBinding
    private var validation: Validation? = null
    /**
     * userId, token and dbname are filled by getSession before any request is built, and submit
     * sends all three with every call.
     */
    private var userId = ""
    private var token = ""
    private var dbname = ""
    /**
     * Absolute paths of local copies under cacheDir/document. DocumentAdapter receives this same
     * list instance, so adding here and then notifying the adapter is what makes a new thumbnail
     * appear.
     */
    private var mList = ArrayList<String>()
    /**
     * Shared by reference with MemberAdapter. submit serialises each model's name and relation in
     * list order.
     */
    private var mMemberList = ArrayList<MemberModel>()
    private var mDocumentAdapter: DocumentAdapter? = null
    private var mMemberAdapter: MemberAdapter? = null
    /**
     * Set just before the camera is launched and read back in cameraResultLauncher, so it always
     * refers to the most recently created capture file.
     */
    private var cameraImagePath = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the presence of the extra matters. Any value stored under "isEdit", even false,
        // switches the screen into edit mode.
        isEdit = intent.hasExtra("isEdit")
        binding = ActivityAddEditTenantsBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        _loadingBox = LoadingBox(this)

        // Must run before submit can be used, since every request reads the credentials loaded
        // here.
        getSession(baseContext)

        //------ toolbar -----
        binding.toolbarLayout.toolbar.setTitle("")
        binding.toolbarLayout.toolbarTitle.setText(if (isEdit) R.string.edit_tenant else R.string.add_tenant)
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            finish()
        }

        val cache = File(cacheDir, "/document")
        // mkdir creates only the last level; that is enough because cacheDir itself already
        // exists.
        if (!cache.exists()) cache.mkdir()



        // Only name, contact number and address get rules, so the email field may be submitted
        // empty.
        validation =
            Validation.Builder().setRules(binding.name, getString(R.string.name), binding.nameError)
                .setRules(
                    binding.contactNo,
                    getString(R.string.contact_no),
                    binding.contactNoError
                )
                .setRules(binding.address, getString(R.string.address), binding.addressError)
                .build(baseContext)

        binding.submit.setOnClickListener {
            submit()
        }

        mDocumentAdapter = DocumentAdapter(baseContext, mList)
        binding.documentRv.adapter = mDocumentAdapter
        binding.documentRv.layoutManager = GridLayoutManager(baseContext, 3)
        binding.documentRv.addItemDecoration(GridSpacingItemDecoration(3, 10, false))
        binding.attachmentIv.setOnClickListener {
            attachment()
        }


        mMemberAdapter = MemberAdapter(baseContext, mMemberList)
        binding.memberRv.adapter = mMemberAdapter
        binding.memberRv.layoutManager = LinearLayoutManager(baseContext)
        // Appends a blank member row and notifies just that position. With two members already
        // listed, the new row goes in at index 2.
        binding.memberIv.setOnClickListener {
            mMemberList.add(MemberModel("",""))
            mMemberAdapter?.notifyItemInserted(mMemberList.size - 1)
        }
        // Runs after both adapters are attached, so the notifyDataSetChanged call in
        // setEditTenantData reaches a live MemberAdapter.
        if (isEdit){
            setEditTenantData()
        }
    }

    private fun setEditTenantData() {


        // Requires a "data" extra holding a tenant JSON object. getString throws JSONException for
        // any missing key, so each field read below must be present.
        val tenantObject = JSONObject(intent.getStringExtra("data").toString())

        // The tenant id is kept in the name field's tag, and submit reads it back from there in
        // edit mode.
        binding.name.tag = tenantObject.getString("tenant_id")
        binding.name.setText(tenantObject.getString("tenant_name"))
        binding.address.setText(tenantObject.getString("tenant_address"))
        binding.contactNo.setText(tenantObject.getString("tenant_phone"))
        binding.contactEmail.setText(tenantObject.getString("tenant_email"))

        // tenant_members arrives as a string that itself contains a JSON array, so it is read as
        // text and parsed a second time.
        val tenantMembers = JSONArray(tenantObject.getString("tenant_members"))

        for (i in 0 until tenantMembers.length()) {
            val member = tenantMembers.getJSONObject(i)
            mMemberList.add(MemberModel(member.getString("name"),member.getString("relation")))
        }

        mMemberAdapter?.notifyDataSetChanged()
    }


    private fun getSession(context: Context) {
        _sessionManager = SessionManager(context)
        token = _sessionManager!!.getString(_sessionManager!!.token)!!
        dbname = _sessionManager!!.getString(_sessionManager!!.dbname)!!
        userId =  _sessionManager!!.getString(_sessionManager!!.userId)!!
    }
    /**
     * Does nothing unless all validation rules pass. The loading box is shown before the request
     * and dismissed in both callbacks.
     */
    private fun submit() {
        if (validation?.isValidation() == true) {
            _loadingBox?.show()
            val jsonArray = JSONArray()
            for(value in mMemberList) {
                val jsonObject = JSONObject()
                jsonObject.put("name",value.name)
                jsonObject.put("relation",value.relation)
                jsonArray.put(jsonObject)
            }
            val obj = JSONObject()
            // tenant_id is included only in edit mode, taken from the tag written by
            // setEditTenantData.
            if (isEdit) {
                obj.put("tenant_id", binding.name.tag.toString())
            }
            obj.put("tenant_name", binding.name.text.toString())
            obj.put("tenant_address", binding.address.text.toString())
            obj.put("tenant_phone", binding.contactNo.text.toString())
            obj.put("tenant_email", binding.contactEmail.text.toString())
            // The created date is stamped with the current time on every submit, including edits.
            obj.put("tenant_created_date", Util().getCurrentTime())
            obj.put("tenant_members", jsonArray)

            if(isEdit) {
                val apiInterface = MyApplication.apiClient.apiInterface
                // userId is passed in two argument positions, matching the parameters of the
                // editTenant call as written.
                apiInterface?.editTenant(token, dbname, userId, userId, obj)?.enqueue(object :
                    Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        _loadingBox?.dismiss()
                        val jsonRootObject = response.toJSONObject()
                        Log.w("----> ", jsonRootObject.toString())
                        // An opcode of 1 closes the screen. Any other value shows the response's
                        // message in a dialog whose only action dismisses it.
                        if (jsonRootObject["opcode"] == 1) {
                            val data =  jsonRootObject["data"] as JSONObject
                            finish()
                        } else {
                            val message = jsonRootObject["message"] as String
                            AlertView(
                                getString(R.string.oops),
                                message,
                                AlertStyle.DIALOG
                            ).addAction(
                                AlertAction(
                                    getString(R.string.try_again),
                                    AlertActionStyle.NEGATIVE
                                ) { _: AlertAction? -> }).show(this@AddEditTenantActivity)
                        }
                    }

                    // A network failure only hides the loading box. No message is shown and the
                    // screen stays open for another try.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        _loadingBox?.dismiss()
                    }
                })
            } else {
                val apiInterface = MyApplication.apiClient.apiInterface
                // Mirrors the edit branch but calls addTenant, and the payload carries no
                // tenant_id.
                apiInterface?.addTenant(token, dbname, userId, userId, obj)
                    ?.enqueue(object :
                        Callback<JsonObject> {
                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            _loadingBox?.dismiss()
                            val jsonRootObject = response.toJSONObject()
                            Log.w("----> ", jsonRootObject.toString())
                            if (jsonRootObject["opcode"] == 1) {
                                    finish()
                            } else {
                                val message = jsonRootObject["message"] as String
                                AlertView(
                                    getString(R.string.oops),
                                    message,
                                    AlertStyle.DIALOG
                                ).addAction(
                                    AlertAction(
                                        getString(R.string.try_again),
                                        AlertActionStyle.NEGATIVE
                                    ) { _: AlertAction? -> }).show(this@AddEditTenantActivity)
                            }
                        }

                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            _loadingBox?.dismiss()
                        }
                    })
            }

        }
    }
    /**
     * Requests camera and both storage permissions in one check. The camera/gallery dialog opens
     * only when all are granted. On denial nothing happens here beyond the library's denied
     * message.
     */
    private fun attachment() {
        TedPermission.create()
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    openGalleryForImages()
                }

                override fun onPermissionDenied(deniedPermissions: List<String>) {

                }

            }).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .check()
    }

    /**
     * Both launchers are registered as property initialisers, during construction, because the
     * Activity Result API rejects registration once the activity is started.
     */
    private var cameraResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The camera writes into the file created before launch, so the stored path
                // already names an existing file. The item is inserted only on RESULT_OK.
                mList.add(cameraImagePath)
                mDocumentAdapter?.notifyItemInserted(mList.size - 1)
            }
        }

    private var galleryResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                data?.let {
                    val cache = File(cacheDir, "/document")
                    if (!cache.exists())
                        cache.mkdir()
                    // With multiple selection the URIs come in clipData, and a single pick may
                    // come only in data. Copies that fail return an empty string and are skipped;
                    // for example, three picks with one unknown type add two paths.
                    if (data.clipData != null) {
                        val count = data.clipData!!.itemCount
                        for (i in 0 until count) {
                            val path = fileCopyOnPath(baseContext, data.clipData!!.getItemAt(i).uri!!, cache)
                            if (path.isNotEmpty()) mList.add(path)
                        }
                        mDocumentAdapter?.notifyDataSetChanged()
                    } else if (data.data != null) {
                        val addPath = fileCopyOnPath(baseContext, data.data!!, cache)
                        if (addPath.isNotEmpty()) mList.add(addPath)
                        mDocumentAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

    /**
     * Shows a three-action dialog. Camera and gallery each launch their own result launcher, and
     * cancel just closes the dialog.
     */
    fun openGalleryForImages() {

        AlertView(
            getString(R.string.upload_document),
            getString(R.string.upload_document_subtitle),
            AlertStyle.DIALOG
        ).addAction(AlertAction(getString(R.string.camera), AlertActionStyle.DEFAULT)
        {

            //Permission is already available, start camera
            val cache = File(cacheDir, "/document")
            if (!cache.exists())
                cache.mkdir()
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The empty target file is created before the camera starts, and its path is
            // remembered so the result callback can add it.
            val file = createFilePath("jpeg", cache)
            cameraImagePath = file.absolutePath
            val uri: Uri
            // On API levels above M a FileProvider content URI is used, and its authority, package
            // name plus ".fileprovider", must match a provider declared under that name. Older
            // versions pass a plain file URI.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                uri =
                    FileProvider.getUriForFile(baseContext, "$packageName.fileprovider", file)
            } else {
                uri = Uri.fromFile(file)
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            cameraResultLauncher.launch(intent)

        })
            .addAction(
                AlertAction(
                    getString(R.string.gallery),
                    AlertActionStyle.DEFAULT
                ) {
                    // GET_CONTENT limited to images, with multiple selection allowed. The picked
                    // items are copied locally in galleryResultLauncher.
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "image/*"
                    galleryResultLauncher.launch(intent)

                })
            .addAction(AlertAction(getString(R.string.cancel), AlertActionStyle.NEGATIVE) {
            })
            .show(this)

    }

    /**
     * Copies the picked content into destinationPath so the document list holds local paths rather
     * than content URIs, which may stop being readable later. Returns the new file's absolute path,
     * or an empty string when the type is unknown or opening or copying fails.
     */
    private fun fileCopyOnPath(context: Context, singleUri: Uri, destinationPath: File): String {
        // Remains empty on every path that does not finish the copy, which callers treat as
        // failure.
        var copyFilePath = ""
        try {
            val mimeType: String?
            val fileExtension: String?
            if ("content" == singleUri.scheme) {
                mimeType = context.contentResolver.getType(singleUri)
            } else {
                val extension = MimeTypeMap.getFileExtensionFromUrl(singleUri.toString())
                mimeType =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
            }
            // Maps the MIME type back to an extension, for example "image/png" gives "png", which
            // becomes the suffix of the copy. A MIME type with no known extension copies nothing.
            fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: return copyFilePath

            // The descriptor is opened read-only and closed only after the copy completes.
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(singleUri, "r", null)
            val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val copyFile = createFilePath(fileExtension, destinationPath)
            // The true flag makes copyStream close both streams when done, copying in 1024-byte
            // chunks into the freshly created file.
            IOUtils.copyStream(FileInputStream(fileDescriptor), FileOutputStream(copyFile), true, 1024)
            parcelFileDescriptor.close()
            copyFilePath = copyFile.absolutePath
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return copyFilePath
    }

    /**
     * Creates an empty, uniquely named file in destinationPath. The caller is responsible for filling
     * or deleting it.
     */
    private fun createFilePath(ext: String, destinationPath: File): File {

        // createTempFile inserts random digits between prefix and suffix, so two files made within
        // the same timestamp still get distinct names. The prefix easily meets its three-character
        // minimum.
        return File.createTempFile("file_" + Util().getCurrentTime(), ".$ext", destinationPath)
    }

}
