/*
 * Builds the home screen in Compose and runs a chained permission flow, then starts location
 * tracking and keeps the request lists fresh. The four view models and the location client are
 * fetched inside the setContent block and stored in nullable fields, so every lifecycle callback
 * reaches them through safe calls that do nothing until composition has set them. The notification
 * step sets a remembered flag, which makes a later recomposition compose the location step: a GPS
 * dialog, then fine location, then background location. When fine location is already granted,
 * composition reads the last location, starts foreground updates and enqueues a periodic worker.
 * onResume and onPause start and stop the updates, and a resume, a new intent or a local "REFRESH"
 * broadcast reloads the requests.
 */
package com.pridefen.fanniapp.worker.home.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import app.settings.BaseActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.compose.rememberNavController
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.pridefen.fanniapp.worker.base.utils.LocationWorkManager as LocationWorker
import com.pridefen.fanniapp.worker.base.viewmodel.UserViewModel
import com.pridefen.fanniapp.worker.home.viewmodel.HomeViewModel
import com.pridefen.fanniapp.worker.pushnotification.MyFirebaseMessagingService
import com.pridefen.fanniapp.worker.requests.main.viewmodel.RequestsViewModel
import com.pridefen.fanniapp.worker.requests.postpone.base.viewmodel.PostponeRequestsViewModel
import com.pridefen.fanniapp.worker.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import dagger.hilt.android.AndroidEntryPoint
import app.home.listener.LocationUpdateHandler
import app.home.listener.SuccessDispatcher
import app.viewmodel.registerToken
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import worker.home.ui.HomeScreen
import app.ui.widget.show as MessageDialog
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
@AndroidEntryPoint
class HomeActivity : BaseActivity() {
    /**
     * Assigned in composition, so removeLocationUpdates and requestLocationUpdates are no-ops
     * before the first frame.
     */
    private var fusedLocationClient: FusedLocationProviderClient?=null
    /**
     * Created once, behind the null check in onCreate, so pausing removes the same callback
     * instance that resuming registered.
     */
    private var locationCallback: LocationCallback?=null
    private var homeViewModel: HomeViewModel?=null
    /**
     * refreshRequests reads the current user's id from this model.
     */
    var userViewModel: UserViewModel?=null
    private var requestsViewModel: RequestsViewModel?=null
    /**
     * Overwritten on every isLocationEnabled call.
     */
    private var locationManager: LocationManager?=null
    private var postponeRequestsViewModel: PostponeRequestsViewModel?=null

    // Asks for the notification permission (API 33+) before the location permission.
    @Composable
    private fun requestNotificationPermission(){
        // Remembered so the flag survives recomposition; once true, the location step is composed
        // on each later recomposition.
        val initCallback = remember {
            mutableStateOf(false)
        }
        if (initCallback.value){
            requestLocationPermission()
        }
        // POST_NOTIFICATIONS exists only from API 33, so older devices go straight to the location
        // step.
        if(Build.VERSION.SDK_INT>=33){
            // The launcher is registered during composition so that it exists before the effect
            // below launches it.
            val notificationsPermissionLauncher=rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestPermission()
            ){
                // Allowed or denied, the notification step is over: the location step follows.
                initCallback.value=true
            }
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)!=PackageManager.PERMISSION_GRANTED){
                // LaunchedEffect(Unit) runs once while this call stays in the composition, so the
                // prompt is not reissued on every recomposition.
                LaunchedEffect(Unit){
                    notificationsPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            else{
                // The flag is flipped from an effect, not during composition, and the resulting
                // recomposition brings in the location step.
                LaunchedEffect(Unit){ initCallback.value=true }
            }
        } else{
            requestLocationPermission()
        }
    }

    // Reloads the requests when a REFRESH broadcast arrives.
    @SuppressLint("Lifecycle")
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any non-null intent reloads, and only the "REFRESH" action registered in onCreate
            // reaches this receiver.
            intent?.let { refreshRequests() }
        }
    }

    @SuppressLint("Lifecycle")
    override fun onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Updates stop while paused, and onResume requests them again.
        if(locationCallback!=null){
            fusedLocationClient?.removeLocationUpdates(locationCallback!!)
        }
    }

    @SuppressLint("Lifecycle")
    override fun onResume() {
        super.onResume()
        // Re-checked on each resume so that a grant made in the system dialog or in settings marks
        // the flag and restarts updates.
        if(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )==PackageManager.PERMISSION_GRANTED){
            homeViewModel?.locationPermissionGranted?.value=true
            requestLocationUpdates()
        }
        // Requests are reloaded on each resume, whether or not location is granted.
        refreshRequests()
    }

    // Updates every two minutes, or after 50 m, delivered on the main looper.
    private fun requestLocationUpdates(){
        // The interval is 2*60*1000 = 120000 ms. Reusing the same callback replaces any earlier
        // request on it, so repeated resumes do not stack requests.
        if(locationCallback!=null){
            fusedLocationClient?.requestLocationUpdates(
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 2*60*1000)
                    .setMinUpdateDistanceMeters(50f)
                    .build(),
                locationCallback!!, Looper.getMainLooper())
        }
    }

    // Shows the GPS dialog and, when location is on, asks for the location permissions.
    @SuppressLint
    @Composable
    private fun requestLocationPermission(){
        // The dialog opens only if location was off at first composition; either button then sets
        // it false for good.
        val showGpsDialogCallback = remember {
            mutableStateOf(!isLocationEnabled())
        }
        showGpsDialog(showGpsDialogCallback)
        // Re-evaluated on each recomposition, so permission requests begin only once a provider is
        // on.
        if(isLocationEnabled()){
            val requestLocationPermissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            val requestLocationPermissionsLauncher=rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestMultiplePermissions(),
            ){ permissionsMap ->
                val acceptedPermissions = permissionsMap.values.fold(permissionsMap.isNotEmpty()){ acum, next ->
                    acum && next
                }
                if (acceptedPermissions) {
                    homeViewModel?.locationPermissionGranted?.value=true
                }
            }
            // The result of the background location request is ignored.
            val requestLocationPermissionsLauncherForAndroidQ=rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestPermission(),
            ){ permissionsMap->

            }
            if(ContextCompat.checkSelfPermission(this, requestLocationPermissions[0])==
                PackageManager.PERMISSION_GRANTED
            ){
                homeViewModel?.locationPermissionGranted?.value=true
                // From Q (API 29), background location is a separate permission, asked for only
                // after fine location is granted.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        LaunchedEffect(Unit){
                            requestLocationPermissionsLauncherForAndroidQ.launch(
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        }
                    }
                }
            }
            else{
                // shouldShowRequestPermissionRationale is false both before the first ask and
                // after a permanent denial, and in that case the explanation dialog shows first
                // and Accept launches the request.
                if(
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ){
                    // Remembered so a dismissed explanation dialog stays closed across
                    // recompositions.
                    val showExplanationDialog = remember {
                        mutableStateOf(true)
                    }
                    if(showExplanationDialog.value) {
                        MessageDialog(
                            message = stringResource(id = R.string.gps_explanation_dialog_message),
                            title = stringResource(id = R.string.gps_explanation_dialog_title),
                            buttonPositiveTitle = stringResource(id = R.string.accept),
                            onPositiveClick = {
                                showExplanationDialog.value = !showExplanationDialog.value
                                requestLocationPermissionsLauncher.launch(requestLocationPermissions)
                            },
                            buttonNegativeTitle = stringResource(id = R.string.cancel),
                            onNegativeClick = {
                                showExplanationDialog.value = !showExplanationDialog.value
                            }
                        )
                    }
                }
                else{
                    // When a rationale is due, the request launches directly, once.
                    LaunchedEffect(Unit){
                        requestLocationPermissionsLauncher.launch(requestLocationPermissions)
                    }
                }
            }
        }
    }

    @Composable
    private fun showGpsDialog(showDialog: MutableState<Boolean>){
        // The caller owns this state; both buttons set it false, and the positive one also opens
        // the system location settings.
        if(showDialog.value){
            MessageDialog(
                message = stringResource(R.string.gps_dialog_body),
                title = stringResource(R.string.gps_dialog_title),
                buttonPositiveTitle = stringResource(R.string.ok),
                onPositiveClick = {
                    showDialog.value = !showDialog.value
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                },
                buttonNegativeTitle = stringResource(R.string.cancel),
                onNegativeClick = {
                    showDialog.value = !showDialog.value
                }
            )
        }
    }

    private fun refreshRequests(){
        // A user who is not loaded yet passes a null id through to getRequests.
        this.requestsViewModel?.getRequests(userViewModel?.user?.value?.id)
        postponeRequestsViewModel?.getPostponeRequests()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before composition, so broadcasts are received even before the UI is built.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, IntentFilter("REFRESH"))
        setContent {
            // This block is the root composable and runs again when it recomposes; hiltViewModel
            // returns the same activity-scoped instance each time, so reassigning the fields keeps
            // one model per type.
            fusedLocationClient= LocationServices.getFusedLocationProviderClient(this)
            homeViewModel= hiltViewModel<HomeViewModel>()
            userViewModel= hiltViewModel<UserViewModel>()
            requestsViewModel= hiltViewModel<RequestsViewModel>()
            postponeRequestsViewModel= hiltViewModel<PostponeRequestsViewModel>()
            HomeScreen(rememberNavController())

            requestNotificationPermission()

            // The token-registration job is kept in tokenJob on the user model.
            userViewModel?.let { model ->
                model.tokenJob = GlobalScope.launch {
                    model.registerToken()
                }
            }
            if(locationCallback==null) locationCallback= HomeLocationCallback(this)
            // Tracking starts here only if the flag is already true when this block composes;
            // otherwise onResume starts it after a later grant.
            if(homeViewModel?.locationPermissionGranted?.value==true){
                fusedLocationClient?.lastLocation?.addOnSuccessListener(SuccessDispatcher(LocationUpdateHandler(this), 0))
                requestLocationUpdates()

                // The only constraint is a connected network; battery, charging and idle are
                // explicitly not required.
                val constraints= Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresCharging(false)
                    .setRequiresDeviceIdle(false)

                // Fifteen minutes is the shortest period WorkManager allows for periodic work.
                val locationWorker=PeriodicWorkRequest.Builder(LocationWorker::class.java, 15, TimeUnit.MINUTES)
                    .setConstraints(constraints.build())
                    .build()

                // As unique work named "location_worker" with UPDATE, each enqueue updates the
                // existing worker instead of adding another.
                WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                    "location_worker",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    locationWorker
                )
            }

            MyFirebaseMessagingService.NotificationChannelHelper.createChannel(this)

        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent delivered to the running activity reloads the requests.
        if (intent != null) {
            refreshRequests()
        }
    }

    /** The requests tab shows its empty message only when location is on (else the unavailable text). */
    fun isReady(): Boolean = isLocationEnabled()

    // True when the GPS or the network location provider is on.
    private fun isLocationEnabled(): Boolean {
        // The system service is fetched again on each call.
        locationManager=getSystemService(Context.LOCATION_SERVICE)
                as LocationManager
        // Either provider is enough; with both off, the GPS dialog shows and no permission is
        // requested.
        return locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

}
