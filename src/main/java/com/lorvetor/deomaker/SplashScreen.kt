package com.lorvetor.deomaker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.lorvetor.deomaker.ui.drawMode.stateHandling.fetchAdvertisingId

/**
 * Starts the advertising id lookup once, then leaves for the web screen when a base URL is set,
 * else for the home screen. The splash is taken off the back stack, so back does not return here.
 */
@Composable
fun SplashScreen(navController: NavController) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        fetchAdvertisingId(context)
        val route = if (context.getString(R.string.BASE_URL).isNotBlank()) "web" else "main"
        navController.navigate(route) {
            popUpTo("splash") { inclusive = true }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = stringResource(R.string.app_name)
        )
    }
}
