/*
 * Carries five named groups of recommended items plus a session string. Gson fills it from JSON by
 * the serialized names, and it travels between components as a Parcelable. Each group is an
 * ArrayList of RecommendedItem parceled as a typed list, so each element goes through its own
 * writeToParcel and CREATOR. The constructor and writeToParcel must handle fields in one shared
 * order: session string first, then alternatives, similar, recommendations, series and
 * goes-well-with. Changing one side alone misreads every field after the change.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.util.ArrayList;

/**
 * Groups of recommended items returned for a product.
 */
public class RecommendationsResponse extends BaseResponse implements Parcelable
{

	@Expose
	@SerializedName("alternatives")
	private ArrayList<RecommendedItem> alternativeProducts;

	@Expose
	@SerializedName("similar")
	private ArrayList<RecommendedItem> similarProducts;

	@Expose
	@SerializedName("recommendations")
	private ArrayList<RecommendedItem> recommendationProducts;

	@Expose
	@SerializedName("series")
	private ArrayList<RecommendedItem> seriesProducts;

	@Expose
	@SerializedName("goesWellWith")
	private ArrayList<RecommendedItem> goesWellWith;

	@SerializedName("sessionId")
	private String sessionId;

	/**
	 * Fields are read strictly in the order writeToParcel writes them. A group that was null when
	 * written comes back null rather than empty.
	 */
	protected RecommendationsResponse(Parcel in) {
		sessionId = in.readString();
		alternativeProducts = in.createTypedArrayList(RecommendedItem.CREATOR);
		similarProducts = in.createTypedArrayList(RecommendedItem.CREATOR);
		recommendationProducts = in.createTypedArrayList(RecommendedItem.CREATOR);
		seriesProducts = in.createTypedArrayList(RecommendedItem.CREATOR);
		goesWellWith = in.createTypedArrayList(RecommendedItem.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only this class's own six fields go into the parcel. The constructor reads back exactly
		// these six and nothing from BaseResponse.
		dest.writeString(sessionId);
		dest.writeTypedList(alternativeProducts);
		dest.writeTypedList(similarProducts);
		dest.writeTypedList(recommendationProducts);
		dest.writeTypedList(seriesProducts);
		dest.writeTypedList(goesWellWith);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RecommendationsResponse> CREATOR=new Creator<RecommendationsResponse>() {
		@Override
		public RecommendationsResponse createFromParcel(Parcel in) {
			return new RecommendationsResponse(in);
		}

		@Override
		public RecommendationsResponse[] newArray(int size) {
			return new RecommendationsResponse[size];
		}
	};


	/**
	 * @return the alternativeProducts
	 */
	public ArrayList<RecommendedItem> getAlternativeProducts()
	{
		// Returns the stored list itself, so a caller's edits change this response. The other
		// group getters behave the same way.
		return alternativeProducts;
	}

	/**
	 * @return the similarProducts
	 */
	public ArrayList<RecommendedItem> getSimilarProducts()
	{
		return similarProducts;
	}

	/**
	 * @return the recommendationProducts
	 */
	public ArrayList<RecommendedItem> getRecommendationProducts()
	{
		return recommendationProducts;
	}

	/**
	 * @return the seriesProducts
	 */
	public ArrayList<RecommendedItem> getSeriesProducts()
	{
		return seriesProducts;
	}

	/**
	 * @return the goesWellWith
	 */
	public ArrayList<RecommendedItem> getGoesWellWith()
	{
		return goesWellWith;
	}

	/**
	 * @param alternativeProducts
	 *            the alternativeProducts to set
	 */
	public void setAlternativeProducts(final ArrayList<RecommendedItem> alternativeProducts)
	{
		this.alternativeProducts = alternativeProducts;
	}

	/**
	 * @param similarProducts
	 *            the similarProducts to set
	 */
	public void setSimilarProducts(final ArrayList<RecommendedItem> similarProducts)
	{
		this.similarProducts = similarProducts;
	}

	/**
	 * @param recommendationProducts
	 *            the recommendationProducts to set
	 */
	public void setRecommendationProducts(final ArrayList<RecommendedItem> recommendationProducts)
	{
		this.recommendationProducts = recommendationProducts;
	}

	/**
	 * @param seriesProducts
	 *            the seriesProducts to set
	 */
	public void setSeriesProducts(final ArrayList<RecommendedItem> seriesProducts)
	{
		this.seriesProducts = seriesProducts;
	}

	/**
	 * @param goesWellWith
	 *            the goesWellWith to set
	 */
	public void setGoesWellWith(final ArrayList<RecommendedItem> goesWellWith)
	{
		this.goesWellWith = goesWellWith;
	}
}
