package com.eldera.android.dashboard

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.navigation.NavigationView

import com.eldera.android.R

/**
 * Hosts the dashboard screens of nav_graph under a toolbar, with the drawer's items (ids equal to
 * the graph's destination ids) switching between them.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbarTitle)
        val navView = findViewById<NavigationView>(R.id.navView)
        // The cast throws unless the container in activity_main holds a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        val navController = navHostFragment.navController

        toolbar.setNavigationIcon(R.drawable.ic_menu)
        // The navigation icon opens the drawer rather than navigating up.
        toolbar.setNavigationOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }

        navView.setNavigationItemSelectedListener { item ->
            // Popping to the start destination keeps the back stack at most two screens deep.
            val navOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.graph.startDestinationId, false)
                .build()
            // Item ids must be destination ids in nav_graph; navigate throws on an unknown one.
            navController.navigate(item.itemId, null, navOptions)
            drawerLayout.closeDrawer(GravityCompat.START)
            // Returning true shows the tapped item as selected in the drawer.
            true
        }

        // Sets the title from each destination's label on every change, back presses included.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            toolbarTitle.text = destination.label
        }
    }
}
