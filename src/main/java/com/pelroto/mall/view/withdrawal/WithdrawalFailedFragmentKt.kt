package com.pelroto.mall.view.withdrawal
