/*
 * Activity that holds only a mutable list of card keys. It builds no views, and nothing here fills
 * the list.
 */
package com.example.search;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** The screen that orders the search page's cards; cardOrder holds their keys in order. */
public class CardManager extends AppCompatActivity {
    public List<String> cardOrder = new ArrayList<>();
}
