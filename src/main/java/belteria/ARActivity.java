package belteria;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import csid.belteria.R;

public class ARActivity extends Activity {

	static final String layarSearch = "layar://cityguide/?action=refresh&SEARCHBOX=";
	EditText searchText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ar);
		searchText = (EditText) findViewById(R.id.searchText);
		Button searchButton = (Button) findViewById(R.id.search_button);
		Button backButton = (Button) findViewById(R.id.backButton);

		// Opens Layar on the guide's layer, filtered by the typed words
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uri.encode escapes spaces and reserved characters so they cannot break the
				// query, so "museo arte" becomes SEARCHBOX=museo%20arte.
				String url = layarSearch + Uri.encode(searchText.getText().toString());
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.webLayar)));
				}
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
