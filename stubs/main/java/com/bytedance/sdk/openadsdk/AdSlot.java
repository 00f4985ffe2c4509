/* 替身：穿山甲的广告请求参数。 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
	int adCount;
	float width;//dp
	float height;//dp

	public static class Builder {
		private final AdSlot slot = new AdSlot();

		/**
		 * Drops the code id, which the Pangle SDK keeps.
		 */
		public Builder setCodeId(String codeId) {
			return this;
		}

		public Builder setSupportDeepLink(boolean supportDeepLink) {
			return this;
		}

		public Builder setAdCount(int adCount) {
			slot.adCount = adCount;
			return this;
		}

		public Builder setExpressViewAcceptedSize(float width, float height) {
			slot.width = width;
			slot.height = height;
			return this;
		}

		public AdSlot build() {
			return slot;
		}
	}
}
