/*
 * Shows one film's details and lets the user pick a city and a day to list its screenings as an
 * expandable tree grouped by parent cinema id. onCreate fills the header from the static film
 * field, builds a 14-day date strip and a city picker, and then either fetches the city list with
 * GetLocationTask or goes straight to getListSession. Each date tap, city choice or finished
 * location fetch calls getListSession, which turns the city name into a location id and runs
 * GetListSessionTask. That task parses the reply on the main thread and hands the sessions to
 * createTree. The fields filmId, locationId, startDate and endDate are shared state read each time
 * a request is built, and tapping a screening opens one of two booking screens.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CinemaInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.Film;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.FilmServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListSessionCombineRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetListSessionFullResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetLocationRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.GetLocationResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.ChildTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.GroupTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.holder.SecondLevelTreeHolder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.BusItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fenbeno.vnptmedia.vnpt.com.fenbeno.R;

/**
 * Handles the two tab buttons itself through onClick; every other listener is an anonymous class
 * set up in onCreate.
 */
public class FilmDetailActivity extends BaseActivity
		implements View.OnClickListener
{
	private static final String TAG = FilmDetailActivity.class.getName();
	private Button filmInfo, filmSchedule;
	private ImageView mBackground;
	private com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView mPublishDate, mFilmName, mOtherInfo;
	private LinearLayout mAdditionalInfo, mScheduleInfo;
	private com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView directorName, actorName, type, desc;
	private MaterialRatingBar filmRatingBar;
	private com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView filmRatingText;
	/**
	 * True while the schedule panel is visible and the info panel is gone; onClick relies on this
	 * flag matching the panels.
	 */
	private boolean isShowing;
	private Film mFilm;
	private RecyclerView mRecyclerView;
	private com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView mCurrLocation;
	private com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog
			mProgress;
	private com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog
			mAwesomeErrorDialog;
	/**
	 * Request parameters shared by the UI callbacks and getListSession; startDate and endDate are
	 * DateProc day strings and are always set together, so each query covers a single day.
	 */
	private String locationId = "";
	private String filmId = "";
	private String startDate = "";
	private String endDate = "";
	/**
	 * onCreate reads the film to show from this static field, not from the launching Intent.
	 */
	public static Film film;
	private AndroidTreeView tView;
	private TreeNode root;
	private ArrayList<Date> mDates;
	private FilmDateSelectionAdapter mAdapter;
	private RelativeLayout expandLayout;
	/**
	 * Distinct cinemas per parent cinema id, rebuilt on every createTree call.
	 */
	private HashMap<Integer, ArrayList<com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CinemaInfo>
			> mGroupData;
	private GetListSessionCombineRequest mGetListSessionCombineRequest;
	private FilmLocationBottomSheetFragment mFilmLocationBottomSheetFragment;
	private ArrayList<FilmLocation> filmLocations = new ArrayList<>();
	/**
	 * Task references are set to null when a task finishes or is cancelled.
	 */
	private GetListSessionTask mGetListSessionTask;
	private GetLocationTask mGetLocationTask;
	private int count = 0;

	/**
	 * Rebuilds the screening tree on each successful session load. It first groups distinct
	 * CinemaInfo objects by parent cinema id, using contains and therefore CinemaInfo's equals. It
	 * then makes one group node per id, one child per cinema and one grandchild per session at
	 * that cinema, and swaps the result into expandLayout. For example, sessions at cinemas A, A
	 * and B under one parent id give a single group with the children A and B.
	 */
	private void createTree(ArrayList<SessionResult> pSessionResults)
	{
		// group by pCinemaId
		mGroupData = new HashMap<>();
		for (int i = 0; i < pSessionResults.size(); i++)
		{
			if (mGroupData.containsKey(pSessionResults.get(i).
					getCinemaInfo().getPCinemaId()))
			{
				if (!mGroupData.get(pSessionResults.get(i).
						getCinemaInfo().getPCinemaId()).contains(pSessionResults.get(i).
						getCinemaInfo()))
				{
					mGroupData.get(pSessionResults.get(i).getCinemaInfo().getPCinemaId()).
							add(pSessionResults.get(i).getCinemaInfo());
				}
			}
			else
			{
				ArrayList<CinemaInfo> cinemas = new ArrayList<>();
				cinemas.add(pSessionResults.get(i).getCinemaInfo());
				mGroupData.put(pSessionResults.get(i).getCinemaInfo().getPCinemaId(), cinemas);
			}
		}

		// The previous root is dropped and a fresh one is built, so nodes from the previous date
		// or city never carry over.
		if (root != null)
		{
			root = null;
		}
		root = TreeNode.root();

		// Iteration follows HashMap order, so the order of groups on screen isn't tied to the
		// order of the results.
		Iterator<Map.Entry<Integer, ArrayList<CinemaInfo>>> iterator = mGroupData.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry<Integer, ArrayList<CinemaInfo>> entry = iterator.next(); //Lấy 1 phần tử bất kì
			Integer pCinemaId = entry.getKey(); //lấy khóa chính
			ArrayList<CinemaInfo> cinemaInfos = entry.getValue(); //lấy giá trị
			if (cinemaInfos != null)
			{
				// The label is the name looked up in FILM_CINEMA_NAME plus the count of distinct
				// cinemas in brackets, so three cinemas give "<name>(3)". The logo comes from the
				// first cinema. Each list is created holding one element, so get(0) always has a
				// value.
				TreeNode parentNode = new TreeNode(new GroupTreeHolder.IconTreeItem(cinemaInfos.get(0).getPCinemaLogo(),
						Constants.FILM_CINEMA_NAME.get(pCinemaId) + "(" + cinemaInfos.size() + ")")).setViewHolder(new GroupTreeHolder(this));

				for (int j = 0; j < cinemaInfos.size(); j++)
				{
					TreeNode firstLevel = new TreeNode(new ChildTreeHolder.IconTreeItem(cinemaInfos.get(j)))
							.setViewHolder(new ChildTreeHolder(this));
					// Every session is scanned for each cinema, so the cost grows with cinemas
					// times sessions. A session goes under a cinema only when both its cinema id
					// and its parent id match.
					for (int k = 0; k < pSessionResults.size(); k++)
					{
						if (pSessionResults.get(k).getCinemaId() == cinemaInfos.get(j).getCinemaId()
								&& pSessionResults.get(k).getPCinemaId() == pCinemaId)
						{
							TreeNode secondLevel = new TreeNode(new SecondLevelTreeHolder.IconTreeItem(pSessionResults.get(k)))
									.setViewHolder(new SecondLevelTreeHolder(this));
							firstLevel.addChild(secondLevel);
						}
					}
					parentNode.addChild(firstLevel);
				}

				root.addChild(parentNode);
			}
		}

		tView = new AndroidTreeView(this, root);
		tView.setDefaultAnimation(false);
		// Only session nodes react to taps; for group and cinema nodes the intent stays null and
		// nothing starts.
		tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener()
		{
			@Override
			public void onClick(TreeNode node, Object value)
			{
				Intent intent = null;
				if (value instanceof SecondLevelTreeHolder.IconTreeItem)
				{
					SecondLevelTreeHolder.IconTreeItem item = (SecondLevelTreeHolder.IconTreeItem) value;
					// Sessions with parent id 16 or 19 open the seat-map screen, and all others
					// open ChooseTicketActivity. The two screens get different extra keys ("mFilm"
					// with "sessionResult", versus "film" with "startDate"), so each receiver must
					// read the keys set in its own branch.
					if (item.sessionResult.getPCinemaId() == 16
							|| item.sessionResult.getPCinemaId() == 19)
					{
						intent = new Intent(FilmDetailActivity.this, FilmGetSeatMapActivity.class);
						intent.putExtra("item", item);
						intent.putExtra("mFilm", mFilm);
						intent.putExtra("sessionResult", item.sessionResult);
					}
					else
					{
						intent = new Intent(FilmDetailActivity.this, ChooseTicketActivity.class);
						intent.putExtra("item", item);
						intent.putExtra("film", mFilm);
						intent.putExtra("startDate", startDate);
					}
					startActivity(intent);
				}
			}
		});
		// The old tree view is cleared before the new one is added, so the container only ever
		// holds one tree.
		expandLayout.removeAllViews();
		expandLayout.addView(tView.getView());
		expandLayout.setTag("tView");
	}

	/**
	 * Turns a city name into locationId by a case-insensitive match against the global location
	 * list, then starts a GetListSessionTask for filmId and the current day. The displayed city
	 * text changes only when a name matches. locationId is not reset here, so once set it keeps
	 * its value when a later name matches nothing. The fallback to the first list entry applies
	 * only while locationId is still empty.
	 */
	private void getListSession(String pLocationName)
	{
		if (Constants.LIST_CINEMA_LOCATION != null)
		{
			for (int i = 0; i < Constants.LIST_CINEMA_LOCATION.size(); i++)
			{
				if (pLocationName.equalsIgnoreCase(Constants.LIST_CINEMA_LOCATION.get(i).getCityName()))
				{
					locationId = "" + Constants.LIST_CINEMA_LOCATION.get(i).getLocationId();
					mCurrLocation.setText(pLocationName);
					break;
				}
			}
			if (locationId.equalsIgnoreCase(""))
			{
				if (Constants.LIST_CINEMA_LOCATION != null && Constants.LIST_CINEMA_LOCATION.size() > 0)
				{
					locationId = "" + Constants.LIST_CINEMA_LOCATION.get(0).getLocationId();
				}
			}
			// This request differs from the one in the other branch only in its location field.
			mGetListSessionCombineRequest = new GetListSessionCombineRequest("get_list_session", "1.0.6"
					, "2380", "42", locationId, "", "", filmId, startDate, endDate,
					"");
			mGetListSessionTask = new GetListSessionTask(mGetListSessionCombineRequest);
			mGetListSessionTask.execute();
		}
		else
		{
			// With no location list loaded, a fixed location value is sent instead of a looked-up
			// one.
			mGetListSessionCombineRequest = new GetListSessionCombineRequest("get_list_session", "1.0.6", "2380", "42",
					"2", "", "", filmId, startDate, endDate,
					"");
			mGetListSessionTask = new GetListSessionTask(mGetListSessionCombineRequest);
			mGetListSessionTask.execute();
		}
	}

	/**
	 * Fills the date strip with 14 entries: the current time, then DateProc.addDays(1) through
	 * addDays(13). The adapter is given this list in onCreate, so this must run before the adapter
	 * is built.
	 */
	private void initDate()
	{
		mDates = new ArrayList<>();
		mDates.add(Calendar.getInstance().getTime());
		for (int i = 1; i <= 13; i++)
		{
			mDates.add(DateProc.addDays(i));
		}
	}

	/**
	 * Each branch acts only when the tapped tab isn't already active, so repeated taps on the
	 * active tab change nothing. The two branches mirror each other, swapping text color,
	 * background and which panel is GONE.
	 */
	@Override
	public void onClick(View v)
	{
		final int id = v.getId();
		if (id == R.id.filmSchedule)
		{
			if (!isShowing)
			{
				filmInfo.setTextColor(getResources().getColor(R.color.black));
				filmInfo.setBackgroundColor(getResources().getColor(R.color.transparent));
				filmSchedule.setTextColor(getResources().getColor(R.color.white));
				filmSchedule.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
				isShowing = true;
				mAdditionalInfo.setVisibility(View.GONE);
				mScheduleInfo.setVisibility(View.VISIBLE);
			}
		}
		else if (id == R.id.filmInfo)
		{
			if (isShowing)
			{
				filmSchedule.setTextColor(getResources().getColor(R.color.black));
				filmSchedule.setBackgroundColor(getResources().getColor(R.color.transparent));
				filmInfo.setTextColor(getResources().getColor(R.color.white));
				filmInfo.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
				isShowing = false;
				mAdditionalInfo.setVisibility(View.VISIBLE);
				mScheduleInfo.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.film_detail_fragment_v2);
		ImageView back = findViewById(R.id.ivBack);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		mBackground = findViewById(R.id.filmBackground);
		mPublishDate = findViewById(R.id.publishDate);
		mFilmName = findViewById(R.id.filmName);
		mOtherInfo = findViewById(R.id.otherInfo);
		filmInfo = findViewById(R.id.filmInfo);
		filmInfo.setOnClickListener(this);
		filmInfo.setBackgroundColor(getResources().getColor(R.color.transparent));
		filmInfo.setTextColor(getResources().getColor(R.color.black));

		filmSchedule = findViewById(R.id.filmSchedule);
		filmSchedule.setOnClickListener(this);
		filmSchedule.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
		filmSchedule.setTextColor(getResources().getColor(R.color.white));
		// The schedule tab starts out active, matching the styling applied just above.
		isShowing = true;
		mAdditionalInfo = findViewById(R.id.filmAdditionalInfo);
		directorName = findViewById(R.id.directorName);
		actorName = findViewById(R.id.actorName);
		type = findViewById(R.id.type);
		desc = findViewById(R.id.desc);
		mScheduleInfo = findViewById(R.id.scheduleInfo);
		filmRatingBar = findViewById(R.id.filmRatingBar);
		filmRatingText = findViewById(R.id.filmRatingText);
		// When the static film is null, filmId stays empty and the header views keep their layout
		// defaults.
		if (FilmDetailActivity.film != null)
		{
			mFilm = FilmDetailActivity.film;
			if (mFilm != null)
			{
				filmId = "" + mFilm.getFilmId();
				Glide.with(this).load(mFilm.getFilmPoster()).
						into(mBackground);
				// The publish date is read as yyyy-MM-dd and shown as dd/MM/yyyy after a fixed
				// prefix. A missing or unparsable value is only logged, and the date view keeps
				// its previous text.
				java.text.SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				try
				{
					Date alawysOn = sdf.parse(mFilm.getPublishDate());
					SimpleDateFormat shortenedDate = new SimpleDateFormat("dd/MM/yyyy");
					mPublishDate.setText("Khởi chiếu " + shortenedDate.format(alawysOn));
				}
				catch (Exception e)
				{
					PLog.e(TAG, PLog.LogCategory.UI, " - exception = " + e.getMessage());
				}
				mFilmName.setText(mFilm.getFilmName());
				mOtherInfo.setText(mFilm.getFilmDuration() + " phút - " + mFilm.getImdbPoint()
						+ " IMDb - " + mFilm.getFilmVersion());
				filmRatingText.setText("" + mFilm.getImdbPoint());
				filmRatingBar.setRating(mFilm.getAvgPoint());
				directorName.setText(mFilm.getFilmDirector());
				type.setText(mFilm.getFilmCategory());
				desc.setText(mFilm.getFilmDescription());
				// Actor names are joined with ", " and no leading separator, so the names A, B and
				// C give "A, B, C". A null list hides the view, while an empty list shows it with
				// empty text.
				if (mFilm.getFilmActors() != null)
				{
					StringBuilder actors = new StringBuilder();
					for (int i = 0; i < mFilm.getFilmActors().size(); i++)
					{
						if (i == 0)
						{
							actors.append(mFilm.getFilmActors().get(i).getArtistName());
						}
						else
						{
							actors.append(", ").append(mFilm.getFilmActors().get(i).
									getArtistName());
						}
					}
					actorName.setVisibility(View.VISIBLE);
					actorName.setText(actors.toString());
				}
				else
				{
					actorName.setVisibility(View.GONE);
				}
			}
		}
		// Each global location is copied field by field into filmLocations for the city picker.
		// The copy is made only here, so a list fetched later by GetLocationTask doesn't reach the
		// picker while this activity is open.
		if (Constants.LIST_CINEMA_LOCATION != null)
		{
			for (FilmLocation filmLocation : Constants.LIST_CINEMA_LOCATION)
			{
				FilmLocation _filmLocation = new FilmLocation();
				_filmLocation.setCityName(filmLocation.getCityName());
				_filmLocation.setLocationName(filmLocation.getLocationName());
				_filmLocation.setLatitude(filmLocation.getLatitude());
				_filmLocation.setLocationId(filmLocation.getLocationId());
				_filmLocation.setLongitude(filmLocation.getLongitude());
				filmLocations.add(_filmLocation);
			}
		}
		// Both ends of the range start at today; a date tap later sets both to the tapped day.
		startDate = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(Calendar.getInstance().getTime()));
		endDate = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(Calendar.getInstance().getTime()));
		initDate();
		mRecyclerView = findViewById(R.id.recyclerView);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		BusItemDecoration decoration = new BusItemDecoration(this, R.dimen.margin_4_dp);
		mRecyclerView.addItemDecoration(decoration);

		// A tapped date reloads sessions for the city name currently shown in mCurrLocation.
		mAdapter = new FilmDateSelectionAdapter(this, mDates, new FilmDateSelectionAdapter
				.ItemListener()
		{
			@Override
			public void onItemClick(Date date)
			{
				startDate = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(date));
				endDate = DateProc.Timestamp2YYYYMMDD(DateProc.createDateTimestamp(date));
				FilmDetailActivity.this.getListSession(mCurrLocation.getText().toString());
			}
		});
		mRecyclerView.setAdapter(mAdapter);
		mAwesomeErrorDialog = new AwesomeErrorDialog(this)
				.setButtonText(getString(R.string.dialog_ok_button))
				.setTitle(getString(R.string.phone_ban_dialog_title))
				.setErrorButtonClick(new Closure()
				{
					@Override
					public void exec()
					{

					}
				});
		mProgress = new AwesomeProgressDialog(this);
		// mCurrLocation is bound only here. The date callback reads it only at tap time, but
		// getListSession writes to it, so no session load may start before this line. Its default
		// text is the first city name looked up.
		mCurrLocation = findViewById(R.id.currentLocation);
		mCurrLocation.setText("Hà Nội");
		mCurrLocation.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A new bottom sheet is built on every tap, and the field keeps the latest one so
				// the item callback can dismiss it.
				mFilmLocationBottomSheetFragment =
						FilmLocationBottomSheetFragment.newInstance(filmLocations, FilmDetailActivity.this, new FilmLocationBottomSheetFragment.ItemClickFilmFragmentListener()
				{
					@Override
					public void onItemClickFilm(FilmLocation location)
					{
						PLog.d(TAG, PLog.LogCategory.UI, " location = " + location.getCityName());
						if (mFilmLocationBottomSheetFragment != null)
						{
							mFilmLocationBottomSheetFragment.dismiss();
						}
						// Choosing a city updates the label and reloads sessions using that city's
						// name.
						if (location != null)
						{
							mCurrLocation.setText(location.getCityName());
							FilmDetailActivity.this.getListSession(mCurrLocation.getText().toString());
						}
					}
				});
				mFilmLocationBottomSheetFragment.show(FilmDetailActivity.this.getSupportFragmentManager(), "mFilmLocationBottomSheetFragment");
			}
		});
		// createTree writes into expandLayout, which is bound here. Task results reach the main
		// thread only after onCreate returns, so the view is always bound by then.
		expandLayout = findViewById(R.id.expandLayout);
		// Without a cached location list, the city list is fetched first and its task then
		// requests sessions; otherwise sessions load at once.
		if (Constants.LIST_CINEMA_LOCATION == null)
		{
			GetLocationRequest request = new GetLocationRequest("get_location", "1.0.6", "2380", "42", "");
			mGetLocationTask = new GetLocationTask(request);
			mGetLocationTask.execute();
		}
		else
		{
			getListSession(mCurrLocation.getText().toString());
		}
	}

	/**
	 * Loads the cinema location list and stores it globally on success. Sessions are requested
	 * afterwards whether or not the location call succeeded, including when parsing throws.
	 */
	public class GetLocationTask extends AsyncTask<String, String, String>
	{
		private GetLocationRequest mGetLocationRequest;

		public GetLocationTask(GetLocationRequest pGetLocationRequest)
		{
			mGetLocationRequest = pGetLocationRequest;
		}

		@Override
		protected String doInBackground(String... strings)
		{
			// Runs on a background thread; the raw reply is logged and handed unchanged to
			// onPostExecute.
			String object = FilmServiceCommon.getLocation(mGetLocationRequest);
			PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + object);
			return object;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// This task shows the progress dialog but never hides it; it stays up until the
			// session task that always follows closes it.
			if (!mProgress.isShowing())
			{
				mProgress.show();
			}
		}

		@Override
		protected void onCancelled()
		{
			super.onCancelled();
			mGetLocationTask = null;
		}

		@Override
		protected void onPostExecute(String s)
		{
			mGetLocationTask = null;
			boolean isError = (s == null);
			// The non-short-circuit & still evaluates both sides, which is harmless because
			// "".equalsIgnoreCase(null) returns false instead of throwing. The branch runs only
			// for non-null, non-empty text.
			if (!"".equalsIgnoreCase(s) & !isError)
			{
				try
				{
					Gson gson = new Gson();
					// The JSON is read from the returned string s.
					GetLocationResponse response = gson.fromJson
							(s, GetLocationResponse.class);
					if (response != null && response.getErrorCode() != null)
					{
						// Only an error code equal to "101", ignoring case, with a non-null
						// location block replaces the global list. That list lives in Constants,
						// so it outlives this activity.
						if (response.getErrorCode().equalsIgnoreCase("101")
								&& response.getLocations() != null)
						{
							Constants.LIST_CINEMA_LOCATION = response.getLocations().getFilmLocations();
							FilmDetailActivity.this.getListSession(mCurrLocation.getText().toString());
						}
						else
						{
							FilmDetailActivity.this.getListSession(mCurrLocation.getText().toString());
						}
					}
					else
					{
						FilmDetailActivity.this.getListSession(mCurrLocation.getText().toString());
					}
				}
				catch (Exception e)
				{
					PLog.d(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
					FilmDetailActivity.this.getListSession(mCurrLocation.getText().toString());
				}
			}
			else
			{
				// For a null or empty reply the dialog is kept up before falling back to the
				// session request.
				if (!mProgress.isShowing())
				{
					mProgress.show();
				}
				FilmDetailActivity.this.getListSession(mCurrLocation.getText().toString());
			}
		}
	}

	/**
	 * Fetches sessions for one prepared request and turns the reply into the tree or an error
	 * dialog.
	 */
	public class GetListSessionTask extends AsyncTask<String, String, String>
	{
		private GetListSessionCombineRequest mGetListSessionCombineRequest;

		public GetListSessionTask(GetListSessionCombineRequest pGetListSessionCombineRequest)
		{
			mGetListSessionCombineRequest = pGetListSessionCombineRequest;
		}

		@Override
		protected String doInBackground(String... strings)
		{
			// Blocking service call off the main thread; the raw reply is logged before parsing.
			String object = FilmServiceCommon.getListSession(mGetListSessionCombineRequest);
			PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + object);
			return object;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if (!mProgress.isShowing())
			{
				mProgress.show();
			}
		}

		@Override
		protected void onCancelled()
		{
			super.onCancelled();
			mGetListSessionTask = null;
		}

		@Override
		protected void onPostExecute(String s)
		{
			// The dialog is hidden first, so null, empty, error and exception outcomes all close
			// it. A null or empty reply shows nothing else and leaves the previous tree in place.
			mProgress.hide();
			mGetListSessionTask = null;
			boolean isError = (s == null);
			if (!"".equalsIgnoreCase(s) & !isError)
			{
				try
				{
					Gson gson = new Gson();
					GetListSessionFullResponse response = gson.fromJson
							(s, GetListSessionFullResponse.class);
					if (response != null && response.getErrorCode() != null)
					{
						// The tree is rebuilt only when the code equals "101", ignoring case, and
						// both the wrapper and its result list are present. An empty result list
						// still rebuilds, leaving the container with an empty tree.
						if (response.getErrorCode().equalsIgnoreCase("101") &&
								(response.getGetListSessionCombineResponse() != null)
								&& response.getGetListSessionCombineResponse().getResult() != null)
						{
							createTree(response.getGetListSessionCombineResponse().getResult());
						}
						else
						{
							// Other codes are looked up in ERRORS_COLLECTION, with a fixed
							// fallback message when a code has no entry.
							String error = Constants.ERRORS_COLLECTION.get(response.getErrorCode());
							if (error == null)
							{
								error = "Hệ thống đang bận, vui lòng thử lại!";
							}
							mAwesomeErrorDialog.setMessage(error).show();
						}
					}
					else
					{
						// A reply that parses to nothing, or that carries no error code, shows a
						// fixed message.
						mAwesomeErrorDialog.setMessage("Không tìm thấy dữ liệu").show();
					}
				}
				catch (Exception e)
				{
					// Parsing and tree-building exceptions are only logged, so no dialog appears
					// and the old tree stays.
					PLog.d(TAG, PLog.LogCategory.UI, " exception = " + e.getMessage());
				}
			}
		}
	}
}
